package app.support;

/**
 * Holds no state yet: the launcher only names this type.
 */
public final class Logger implements LoggerContract {
}
