package app.support;

/**
 * The measurement service's logger: its log sink, which must exist before anything is logged.
 */
public final class ServiceLogger {
    public LogEntry logSink;

    public ServiceLogger(LogEntry logSink) {
        this.logSink = logSink;
    }

    /**
     * Fails when the sink was never created, so a log line is never written to nothing.
     */
    public static void flush(LogEntry sink) {
        if (sink == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
