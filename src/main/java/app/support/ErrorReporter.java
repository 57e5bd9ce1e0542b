package app.support;

import android.util.Log;

import dralalio.launcher.savesystem.Database;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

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

    /**
     * DatabaseCalls.perform, blocking the caller until the task's result is there.
     */
    public static Object query(Database database, boolean readOnly, boolean inTransaction, Executable task) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, completion) -> DatabaseCalls.INSTANCE.perform(database, readOnly, inTransaction, task, completion));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
