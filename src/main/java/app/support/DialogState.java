package app.support;

/**
 * The dialog that is open, if any.
 */
public final class DialogState {
    /**
     * The open dialog; null when none is.
     */
    public Object parent;
}
