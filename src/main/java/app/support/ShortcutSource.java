package app.support;

/** Where the shortcut picker finds shortcuts: config activities, the Sesame app and the database. */
public class ShortcutSource {
    public final ShortcutSourceSettings slots = new ShortcutSourceSettings();
    public final AppDatabase iconCache;
    public final ShortcutSourceHelper preferences;
    public final Object database;
    public final UserSpec profile;

    public ShortcutSource(AppDatabase iconCache, ShortcutSourceHelper preferences, ShortcutSourceHost database) {
        this.iconCache = iconCache;
        this.preferences = preferences;
        this.database = database;
        this.profile = database.getItemMap;
    }
}
