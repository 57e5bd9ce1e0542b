package app.support;

import android.content.SharedPreferences;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class MessageFormatter {
    private MessageFormatter() {
    }

    /**
     * Throws the exception of a failed result that resumed a suspend function.
     */
    public static void resolveResult(Object result) {
        ResultUtils.throwOnFailure(result);
    }

    /**
     * Runs the task on the dispatcher.
     */
    public static void post(CoroutineDispatcher dispatcher, Runnable task) {
        dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, task);
    }

    /**
     * Appends the number and then the suffix to the builder and returns the whole.
     */
    public static String buildWithSuffix(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /**
     * Records the event under its name.
     */
    public static void logEvent(EventLogger logger, String name) {
        logger.logEvent(name);
    }

    /**
     * Stores the boolean under the key.
     */
    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Hands the task to the queue, a TaskQueue.
     */
    public static void runOn(Object queue, Object task) {
        ((TaskQueue) queue).submit(task);
    }

    /**
     * The three texts joined.
     */
    public static String format(String first, String second, String third) {
        return first + second + third;
    }
}
