package app.support;

/** A shortcut row of an expanded group; its click adds the shortcut. */
public final class ShortcutLeafItem {
    public final ComponentEntry entry;
    public final Object database;
    public final ShortcutPreviewClickAction onClick;

    public ShortcutLeafItem(ComponentEntry entry, Object database, ShortcutPreviewClickAction onClick) {
        this.entry = entry;
        this.database = database;
        this.onClick = onClick;
    }
}
