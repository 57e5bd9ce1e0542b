package app.support;

import android.util.Log;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dralalio.launcher.savesystem.Database;

import java.io.Closeable;
import java.io.IOException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;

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
        return FlowBuilders.collectState(EmptyCoroutineContext.INSTANCE,
                (scope, completion) -> DatabaseCalls.INSTANCE.perform(database, readOnly, inTransaction, task, (Continuation) completion));
    }

    public static void reportWithMessage(Throwable throwable, String message) {
        Log.e(TAG, message, throwable);
    }

    /**
     * Closes stream after a failure: an exception of the close is added to the failure's.
     */
    public static void closeFinally(Closeable stream, Throwable failure) throws IOException {
        CloseableKt.closeFinally(stream, failure);
    }

    /**
     * Runs action on a connection to database, on the calling thread, and gives its result;
     * inside a transaction when inTransaction is set, which a throwing action leaves undone.
     */
    public static Object runOnDatabase(Database database, boolean readOnly, boolean inTransaction, Function1<DbConnection, Object> action) {
        SupportSQLiteOpenHelper helper = database.getOpenHelper();
        SupportSQLiteDatabase db = readOnly ? helper.getReadableDatabase() : helper.getWritableDatabase();
        if (!inTransaction) {
            return action.invoke(new DbConnection(db));
        }
        db.beginTransaction();
        try {
            Object result = action.invoke(new DbConnection(db));
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }
}
