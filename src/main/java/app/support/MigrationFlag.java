package app.support;

import java.util.Map;

/**
 * The wellbeing migration notice: it puts itself into the announcements (map).
 */
public final class MigrationFlag {
    public final Map<Announcement, Object> map;

    public MigrationFlag(Map<Announcement, Object> map) {
        this.map = map;
    }
}
