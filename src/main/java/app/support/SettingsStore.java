package app.support;

import java.util.TimeZone;

/**
 * The settings that rows are stored with.
 */
public final class SettingsStore implements SettingsProvider {
    /**
     * The offset of the device's time zone from UTC, in milliseconds, when the settings were read:
     * rows store it in their time_zone_offset column.
     */
    public final long displayMode = TimeZone.getDefault().getOffset(System.currentTimeMillis());
}
