package app.support;

import android.util.Log;

/**
 * Reports errors that the launcher survives: they go to the log, under the given tag.
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void report(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void report(Exception exception, String tag) {
        Log.e(tag, String.valueOf(exception.getMessage()), exception);
    }
}
