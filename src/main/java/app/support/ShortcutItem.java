package app.support;

import java.util.List;

/**
 * A group row of the picker: the app that owns the group (slots), its shortcuts (iconCache), and
 * its click, which expands or collapses it.
 */
public final class ShortcutItem {
    public final Object database;
    public final ShortcutPreviewClickAction onClick;
    public final List iconCache;
    public final ComponentEntry slots;

    public ShortcutItem(Object database, ShortcutPreviewClickAction onClick, List iconCache, ComponentEntry slots) {
        this.database = database;
        this.onClick = onClick;
        this.iconCache = iconCache;
        this.slots = slots;
    }
}
