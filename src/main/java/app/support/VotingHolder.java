package app.support;

import java.util.Map;

/**
 * The icon-voting notice: it puts itself into the announcements (map).
 */
public final class VotingHolder {
    public final Map<Announcement, Object> map;

    public VotingHolder(Map<Announcement, Object> map) {
        this.map = map;
    }
}
