package app.support;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class MessageFormatter {
    private MessageFormatter() {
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
}
