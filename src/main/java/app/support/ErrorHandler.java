package app.support;

/**
 * Told of the errors of a screen's actions.
 */
public interface ErrorHandler {
}
