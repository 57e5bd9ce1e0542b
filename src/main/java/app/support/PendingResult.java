package app.support;

/**
 * A waiter that is resumed with a value once what it waits for has happened.
 */
public interface PendingResult {
    void resume(Object result);
}
