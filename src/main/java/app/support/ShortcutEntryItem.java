package app.support;

/** A shortcut stored in the Shortcut table, listed by its label under its app. */
public final class ShortcutEntryItem extends ComponentEntry {
    public ShortcutEntryItem(ShortcutRecord record, ShortcutSourceOptions options, ShortcutSourceFlags flags,
            ShortcutSourceTypes types) {
        super(record.label, record.packageName);
        this.info = record;
        this.groupKey = new GroupKey(record.packageName, record.user);
    }
}
