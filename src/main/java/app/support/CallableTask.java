package app.support;

/**
 * A blocking call that gives a value.
 */
public interface CallableTask {
    Object call();
}
