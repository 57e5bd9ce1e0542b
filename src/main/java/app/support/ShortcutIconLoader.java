package app.support;

import dralalio.launcher.savesystem.Database;

import ninja.sesame.lib.bridge.v1.SesameShortcut;

/**
 * What TaskContinuation's case 21 reads to load the icon of a shortcut that the outside search
 * gives; nothing in the app starts that case.
 */
public final class ShortcutIconLoader {
    public final SesameShortcut shortcut;
    public final Database database;
    public final User user;
    public final IconResolver iconResolver;
    public final ComponentProvider iconFactoryProvider;
    public final UserHandleData profile;
    public final IconSettings iconSettings;

    public ShortcutIconLoader(SesameShortcut shortcut, Database database, User user, IconResolver iconResolver,
            ComponentProvider iconFactoryProvider, UserHandleData profile, IconSettings iconSettings) {
        this.shortcut = shortcut;
        this.database = database;
        this.user = user;
        this.iconResolver = iconResolver;
        this.iconFactoryProvider = iconFactoryProvider;
        this.profile = profile;
        this.iconSettings = iconSettings;
    }

    /**
     * The user whose stored icons are looked up, by the serial number the App table stores.
     */
    public static final class User {
        public final long serialNumber;

        public User(long serialNumber) {
            this.serialNumber = serialNumber;
        }
    }
}
