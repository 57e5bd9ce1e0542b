package app.support;

/**
 * Makes list items of Shortcut rows.
 */
public final class ItemFactory {
    public ComponentEntry create(ShortcutEntity entity) {
        return new ShortcutFlags(entity);
    }

    public Object createFromRecord(ShortcutRecord record) {
        return new ShortcutFlags(record);
    }
}
