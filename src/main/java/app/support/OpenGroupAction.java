/*
 * Dispatches a NavAction that leads from the holder's current nav entry to target, then runs the
 * listener. The target serves both as the page id and, through String.valueOf, as its label.
 */
package app.support;

/**
 * Shows a group's page in a menu, then tells the listener.
 */
public final class OpenGroupAction implements Runnable {
    public final StateHolder stateHolder;
    public final Object source;
    public final Object target;
    public final Object options;
    public final Runnable listener;

    public OpenGroupAction(StateHolder stateHolder, Object source, Object target, Object options, Runnable listener) {
        this.stateHolder = stateHolder;
        this.source = source;
        this.target = target;
        this.options = options;
        this.listener = listener;
    }

    @Override
    public void run() {
        // String.valueOf turns a null target into the label "null" instead of throwing.
        this.stateHolder.dispatch(new NavAction(this.stateHolder.nav, this.target, String.valueOf(this.target), this.options));
        // The listener runs only after dispatch returns; if dispatch throws, the listener does not
        // run.
        this.listener.run();
    }
}
