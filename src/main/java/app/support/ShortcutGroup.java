package app.support;

import java.util.List;

/** A group of shortcuts: its key, the app that owns it and its entries. */
public final class ShortcutGroup {
    public final GroupKey key;
    public final ComponentEntry add;
    public final List getItemMap;

    public ShortcutGroup(GroupKey key, ComponentEntry add, List getItemMap) {
        this.key = key;
        this.add = add;
        this.getItemMap = getItemMap;
    }
}
