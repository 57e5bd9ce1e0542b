package app.support;

import java.util.TimeZone;

/**
 * The time zone the clock starts in, and the listeners to tell when it changes.
 */
public final class ClockSettings implements ClockConfig {
    public final TimeZone timeZone;
    public final MemoryStats dispatcher = new MemoryStats();

    public ClockSettings(TimeZone timeZone) {
        this.timeZone = timeZone;
    }
}
