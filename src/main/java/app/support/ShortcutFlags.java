package app.support;

/**
 * A pinned shortcut of the list: named by its label, with its package as detail, and the launch
 * intents that it starts; also which shortcuts a query asks for.
 */
public class ShortcutFlags extends ComponentEntry {
    public final long user;
    public final int flags;
    public final String shortcutId;
    public final String launchIntents;

    /**
     * From a record, which carries no row id: the key's id is the shortcut id's hash.
     */
    public ShortcutFlags(ShortcutRecord record) {
        super(record.label, record.packageName);
        this.key = new ItemKey(2, record.shortcutId.hashCode());
        this.user = record.user;
        this.flags = record.flags;
        this.shortcutId = record.shortcutId;
        this.launchIntents = record.launchIntents;
    }

    public ShortcutFlags(ShortcutEntity entity) {
        super(entity.label, entity.packageName);
        this.key = new ItemKey(2, entity.id);
        this.user = entity.user;
        this.flags = entity.flags;
        this.shortcutId = entity.shortcutId;
        this.launchIntents = entity.launchIntents;
    }

    /**
     * Whether it may show: neither disabled (flag 256) nor hidden (512), as an app.
     */
    public boolean isVisible() {
        return (this.flags & 0x300) == 0;
    }
}
