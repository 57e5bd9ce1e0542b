package app.support;

/**
 * A pinned shortcut of the list: named by its shortcut id, with its package as detail; also which
 * shortcuts a query asks for.
 */
public class ShortcutFlags extends ComponentEntry {
    public final long user;
    public final int flags;

    /**
     * From a record, which carries no row id: the key's id is the shortcut id's hash.
     */
    public ShortcutFlags(ShortcutRecord record) {
        super(record.shortcutId, record.packageName);
        this.key = new ItemKey(2, record.shortcutId.hashCode());
        this.user = record.user;
        this.flags = record.flags;
    }

    public ShortcutFlags(ShortcutEntity entity) {
        super(entity.shortcutId, entity.packageName);
        this.key = new ItemKey(2, entity.id);
        this.user = entity.user;
        this.flags = entity.flags;
    }

    /**
     * Whether it may show: neither disabled (flag 256) nor hidden (512), as an app.
     */
    public boolean isVisible() {
        return (this.flags & 0x300) == 0;
    }
}
