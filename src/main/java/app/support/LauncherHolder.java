package app.support;

import java.util.Map;

/**
 * The default-launcher reminder: it puts itself into the announcements (map).
 */
public final class LauncherHolder {
    public final Map<Announcement, Object> map;

    public LauncherHolder(Map<Announcement, Object> map) {
        this.map = map;
    }
}
