package app.support;

/**
 * What the home screen shows; none is set yet.
 */
public final class ScreenData {
    public Object title;
    public Object subtitle;
    public Object icon;
    public Object action;
    public Object items;
}
