package app.support;

import java.util.List;

/** A group of shortcuts: its key, the app that owns it and its entries. */
public final class ShortcutGroup {
    public final GroupKey key;
    public final ComponentEntry owner;
    public final List entries;

    public ShortcutGroup(GroupKey key, ComponentEntry owner, List entries) {
        this.key = key;
        this.owner = owner;
        this.entries = entries;
    }
}
