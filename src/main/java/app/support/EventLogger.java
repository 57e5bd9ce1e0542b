package app.support;

/**
 * Records named analytics events.
 */
public interface EventLogger {
    void logEvent(String name);
}
