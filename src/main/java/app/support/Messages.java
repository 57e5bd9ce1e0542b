package app.support;

import android.content.Context;

/**
 * Texts for dialogs that also fill in part of the dialog.
 */
public final class Messages {
    private Messages() {
    }

    /**
     * Sets the host's title and gives the message.
     */
    public static CharSequence buildTitledMessage(Context context, int titleRes, ActivityHost host, int messageRes) {
        host.setTitle(context.getText(titleRes));
        return context.getText(messageRes);
    }

    /**
     * Sets the host's message and gives the text of the button that goes with it; the int before
     * it is the callers' mask of defaulted arguments.
     */
    public static CharSequence buildMessage(Context context, int messageRes, ActivityHost host, int defaults, int buttonRes) {
        DialogUtils.setContent(host, context.getText(messageRes), defaults);
        return context.getText(buttonRes);
    }
}
