package app.support;

import android.app.PendingIntent;

/**
 * The dialog that is open, if any; as a service's dialog to show, flag tells that there is nothing
 * to show, else intent shows it. A menu's dialog also keeps the one showing, the item it was
 * opened from (its parent) and whether it was closed.
 */
public final class DialogState implements DialogInfo {
    /**
     * The open dialog; null when none is.
     */
    public Object parent;
    public boolean flag;
    public PendingIntent intent;
    public boolean dismissed;
    public DialogEntry current;

    public DialogState() {
    }

    public DialogState(boolean flag, PendingIntent intent) {
        this.flag = flag;
        this.intent = intent;
    }

    public DialogEntry getCurrent() {
        return this.current;
    }
}
