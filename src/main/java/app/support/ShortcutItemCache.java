package app.support;

import java.util.ArrayList;
import java.util.List;

/** The apps of the list, in their order. */
public final class ShortcutItemCache {
    public final List<ComponentEntry> items;

    public ShortcutItemCache(List<ComponentEntry> items) {
        this.items = items;
    }

    public List getSortedItems() {
        return new ArrayList<>(this.items);
    }
}
