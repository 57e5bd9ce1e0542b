package app.support;

/**
 * A widget of the dock, in the widget host.
 */
public final class DockItem extends ComponentEntry {
    public final long user;
    public final long hostId;

    public DockItem(DockSpec spec, long hostId) {
        super("", String.valueOf(spec.id));
        this.key = new ItemKey(1, spec.id);
        this.user = spec.user;
        this.hostId = hostId;
    }
}
