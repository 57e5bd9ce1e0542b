package app.support;

/**
 * A Widget row as the dock is built from it.
 */
public final class DockSpec {
    public final int id;
    public final long user;

    public DockSpec(int id, long user) {
        this.id = id;
        this.user = user;
    }
}
