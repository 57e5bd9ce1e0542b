package app.support;

import android.content.Context;

/**
 * The context that intents are opened from.
 */
public final class IntentHolder {
    public final Context context;

    public IntentHolder(Context context) {
        this.context = context;
    }
}
