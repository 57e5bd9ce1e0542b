package app.support;

/**
 * A flag that a waiter sets when it is resumed; it may start set.
 */
public class BaseFlag implements PendingResult {
    public volatile boolean value;

    public BaseFlag(boolean initialValue) {
        this.value = initialValue;
    }

    @Override
    public void resume(Object result) {
        this.value = true;
    }
}
