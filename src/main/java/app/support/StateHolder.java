package app.support;

/**
 * A state that the launcher holds: the page a menu shows, whose dispatched pages are shown afresh
 * by the menu's listener. The state made at start, and found in the container, holds no page yet
 * and tells no one.
 */
public final class StateHolder {
    public NavEntry nav;
    public final Runnable listener;

    public StateHolder() {
        this(null, null);
    }

    public StateHolder(NavEntry nav, Runnable listener) {
        this.nav = nav;
        this.listener = listener;
    }

    public void dispatch(NavAction action) {
        this.nav = action.to;
        if (this.listener != null) {
            this.listener.run();
        }
    }
}
