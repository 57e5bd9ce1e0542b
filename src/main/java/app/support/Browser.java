package app.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens web pages in the user's browser.
 */
public final class Browser {
    private Browser() {
    }

    /**
     * Shows the page in the app that views it, in its own task, so any context can open it.
     */
    public static void open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
