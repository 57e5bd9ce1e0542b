package app.support;

import java.util.TimeZone;

/**
 * Told the time zone to show when it changes.
 */
public interface TimeZoneListener {
    void setZone(TimeZone timeZone);
}
