package app.support;

import java.util.List;

/** The shortcuts on the home screen (ShortcutListItem), which the picker's header shows. */
public final class ShortcutIconCache {
    public final List<ShortcutListItem> slots;

    public ShortcutIconCache(List<ShortcutListItem> slots) {
        this.slots = slots;
    }
}
