package app.support;

/**
 * The page a menu shows; a dispatched page is shown afresh by the menu's listener.
 */
public final class StateHolder {
    public NavEntry nav;
    public final Runnable listener;

    public StateHolder(NavEntry nav, Runnable listener) {
        this.nav = nav;
        this.listener = listener;
    }

    public void dispatch(NavAction action) {
        this.nav = action.to;
        this.listener.run();
    }
}
