package app.support;

import java.util.List;

/** The picker's header row: the shortcuts on the home screen. */
public final class ShortcutHeaderItem {
    public final List<ShortcutListItem> slots;

    public ShortcutHeaderItem(List<ShortcutListItem> slots) {
        this.slots = slots;
    }
}
