package app.support;

import java.util.Map;

/**
 * The discovery survey: it puts itself into the announcements (map).
 */
public final class SurveyHolder {
    public final Map<Announcement, Object> map;

    public SurveyHolder(Map<Announcement, Object> map) {
        this.map = map;
    }
}
