package app.support;

/**
 * What the legacy migration is given; none is set yet.
 */
public final class LegacyConfig {
    public Object title;
    public Object subtitle;
    public Object icon;
    public Object action;
    public Object items;
}
