package app.support;

/**
 * The page a menu shows: its id, label and extra.
 */
public final class NavEntry {
    public final Object id;
    public final CharSequence label;
    public final Object extra;

    public NavEntry(Object id, CharSequence label, Object extra) {
        this.id = id;
        this.label = label;
        this.extra = extra;
    }
}
