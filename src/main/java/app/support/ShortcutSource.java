package app.support;

/** Where the shortcut picker finds shortcuts: config activities, the Sesame app and the database. */
public class ShortcutSource {
    public final ShortcutSourceSettings settings = new ShortcutSourceSettings();
    public final AppDatabase appDatabase;
    public final ShortcutSourceHelper helper;
    public final Object host;
    public final UserSpec profile;

    public ShortcutSource(AppDatabase appDatabase, ShortcutSourceHelper helper, ShortcutSourceHost host) {
        this.appDatabase = appDatabase;
        this.helper = helper;
        this.host = host;
        this.profile = host.users;
    }
}
