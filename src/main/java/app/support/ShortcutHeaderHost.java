package app.support;

/** What the picker's group rows are built with: the Shortcut table, which adds their shortcuts. */
public final class ShortcutHeaderHost {
    public final AppDatabase database;

    public ShortcutHeaderHost(AppDatabase database) {
        this.database = database;
    }
}
