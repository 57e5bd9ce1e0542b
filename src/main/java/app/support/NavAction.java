package app.support;

/**
 * Goes to a menu page; from is the page it leaves, null for the current one.
 */
public final class NavAction {
    public final NavEntry from;
    public final NavEntry to;

    public NavAction(NavEntry from, Object id, CharSequence label, Object extra) {
        this.from = from;
        this.to = new NavEntry(id, label, extra);
    }
}
