/*
 * Runs an action on a list item: for kind 19 it inserts the item's key into the logger's
 * blacklist, then shows a short toast.
 */
package app.support;

import android.widget.Toast;

import dralalio.launcher.R;
import dralalio.launcher.util.SwitchCaseException;

/**
 * An action on an item of the lists; kind 19 hides it.
 */
public final class ThemeAction implements Runnable {
    public final int kind;
    public final SortKeyType key;
    public final EventLogger logger;

    public ThemeAction(int kind, SortKeyType key, EventLogger logger) {
        this.kind = kind;
        this.key = key;
        this.logger = logger;
    }

    @Override
    public void run() {
        // Any other kind throws a SwitchCaseException.
        if (this.kind != 19) {
            throw new SwitchCaseException(this.kind);
        }
        ((EventLoggerImpl) this.logger).blacklist.insert(this.key);
        // The message is app_hidden filled with the item's title.
        Toast.makeText(this.key.context, this.key.context.getString(R.string.app_hidden, this.key.title), Toast.LENGTH_SHORT).show();
    }
}
