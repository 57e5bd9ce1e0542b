package app.support;

/**
 * An action to run; a cancelled one is not run.
 */
public final class ActionEvent {
    public final boolean cancelled;
    public final LongPressAction action;

    public ActionEvent(boolean cancelled, LongPressAction action) {
        this.cancelled = cancelled;
        this.action = action;
    }
}
