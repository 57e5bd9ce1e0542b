package app.support;

import java.util.Map;

/**
 * The statistics announcement: its handler (map) goes into the announcements (events).
 */
public final class StatisticsHolder {
    public final Map<Announcement, Object> events;
    public final Object map = this;

    public StatisticsHolder(Map<Announcement, Object> events) {
        this.events = events;
    }
}
