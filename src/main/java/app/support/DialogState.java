package app.support;

/**
 * The dialog that is open, if any: the one showing, the item it was opened from (its parent) and
 * whether it was closed.
 */
public final class DialogState {
    /**
     * The open dialog; null when none is.
     */
    public Object parent;
    public boolean dismissed;
    public DialogEntry current;

    public DialogEntry getCurrent() {
        return this.current;
    }
}
