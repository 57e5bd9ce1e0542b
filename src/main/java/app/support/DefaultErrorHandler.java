package app.support;

import android.content.Context;
import android.widget.Toast;

import dralalio.launcher.R;

/**
 * Reports an action's error and tells the user that it failed.
 */
public final class DefaultErrorHandler implements ErrorHandler {
    public final Context context;

    public DefaultErrorHandler(Context context) {
        this.context = context;
    }

    public void onError(Object source, Throwable error) {
        ErrorReporter.report(error);
        Toast.makeText(this.context, R.string.error_unknown, Toast.LENGTH_SHORT).show();
    }
}
