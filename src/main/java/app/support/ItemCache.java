package app.support;

import java.util.HashMap;
import java.util.Map;

/**
 * Items kept by id (key kind 6).
 */
public final class ItemCache {
    public final Map<Integer, ComponentEntry> items = new HashMap<>();

    public ComponentEntry get(int id) {
        return this.items.get(id);
    }
}
