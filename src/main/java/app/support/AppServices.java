/*
 * Carries nine services together as public final fields, set once by the constructor, so one
 * object can be passed where all of them are needed. Each field's declared type, not its name,
 * tells what it holds.
 */
package app.support;

import android.content.pm.PackageManager;

import dralalio.launcher.savesystem.Database;

public final class AppServices {
    public final PrefsDefaults taskRunner;
    public final SettingsStore settings;
    public final CoroutineScopeWrapper cache;
    public final ComponentMarker preferences;
    public final Database database;
    public final FileStore fileStore;
    public final EventLogger logger;
    public final IconLoader iconLoader;
    public final PackageManager packageManager;

    /**
     * Stores every argument as given, with no null checks or copying.
     */
    public AppServices(PrefsDefaults taskRunner, SettingsStore settings, CoroutineScopeWrapper cache, ComponentMarker preferences, Database database, FileStore fileStore, EventLogger logger, IconLoader iconLoader, PackageManager packageManager) {
        this.taskRunner = taskRunner;
        this.settings = settings;
        this.cache = cache;
        this.preferences = preferences;
        this.database = database;
        this.fileStore = fileStore;
        this.logger = logger;
        this.iconLoader = iconLoader;
        this.packageManager = packageManager;
    }
}
