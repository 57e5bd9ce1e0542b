package app.support;

/**
 * Refreshes what shows a page source: runs the given action.
 */
public final class Refresher {
    public final Runnable action;

    public Refresher(Runnable action) {
        this.action = action;
    }

    public void refresh() {
        this.action.run();
    }
}
