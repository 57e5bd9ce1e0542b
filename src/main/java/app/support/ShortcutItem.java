package app.support;

/**
 * A shortcut found for an item: its info names the component it opens.
 */
public final class ShortcutItem {
    public final ItemInfo info;

    public ShortcutItem(ItemInfo info) {
        this.info = info;
    }
}
