package app.support;

/**
 * The common type of result callbacks.
 */
public interface CallbackBase {
}
