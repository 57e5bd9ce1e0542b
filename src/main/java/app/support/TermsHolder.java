package app.support;

import java.util.Map;

/**
 * The terms migration notice: it puts itself into the announcements (map).
 */
public final class TermsHolder {
    public final Map<Announcement, Object> map;

    public TermsHolder(Map<Announcement, Object> map) {
        this.map = map;
    }
}
