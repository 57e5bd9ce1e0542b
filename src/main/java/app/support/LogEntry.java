package app.support;

import android.util.Log;

/**
 * A log sink; its error level writes to the platform log under the sink's tag.
 */
public final class LogEntry {
    public final String tag;
    /** The error level, written by this sink itself. */
    public final LogEntry log = this;

    public LogEntry(String tag) {
        this.tag = tag;
    }

    public void error(String message, Object value) {
        if (value instanceof Throwable) {
            Log.e(tag, message, (Throwable) value);
        } else {
            Log.e(tag, message + ": " + value);
        }
    }
}
