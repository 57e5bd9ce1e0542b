package app.support;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.format.DateUtils;
import android.widget.TextView;

import dralalio.launcher.R;

/**
 * Fills in the usage dialog once it shows: the time its usage counts from. The dialog state holds
 * the dialog while it is open.
 */
public final class DialogListener implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    public final DialogState dialogState;
    public final ActivityHost host;
    public final long timestamp;

    public DialogListener(DialogState dialogState, ActivityHost host, long timestamp) {
        this.dialogState = dialogState;
        this.host = host;
        this.timestamp = timestamp;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        this.dialogState.parent = dialog;
        TextView since = ((Dialog) dialog).findViewById(R.id.usage_since);
        since.setText(this.host.context.getString(R.string.usage_since,
                DateUtils.formatDateTime(this.host.context, this.timestamp, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME)));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialogState.parent = null;
    }
}
