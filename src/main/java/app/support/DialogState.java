package app.support;

/**
 * A screen's dialogs: the one showing, the item it was opened from (its parent) and whether it was
 * closed.
 */
public final class DialogState {
    public Object parent;
    public boolean dismissed;
    public DialogEntry current;

    public DialogEntry getCurrent() {
        return this.current;
    }
}
