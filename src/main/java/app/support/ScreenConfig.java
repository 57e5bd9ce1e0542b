package app.support;

/**
 * The parts the home screen's controller is given; none is set yet.
 */
public final class ScreenConfig {
    public Object title;
    public Object subtitle;
    public Object icon;
    public Object action;
    public Object items;
    public Object footer;
    public Object header;
    public Object badge;
    public Object banner;
    public Object user;
    public Object info;
    public Object release;
    public Object extra;
    public Object listener;
    public Object host;
    public Object stateB;
    public Object options;
    public Object view;
    public Object attach;
    public Object dispatch;
}
