package app.support;

import java.util.Map;

/**
 * The icon-voting results: it puts itself into the announcements (map).
 */
public final class ResultsHolder {
    public final Map<Announcement, Object> map;

    public ResultsHolder(Map<Announcement, Object> map) {
        this.map = map;
    }
}
