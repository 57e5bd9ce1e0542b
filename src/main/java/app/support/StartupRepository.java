package app.support;

import android.content.Context;

import kotlinx.coroutines.Deferred;

/**
 * The start's four jobs while they run: the config, the preferences, the database (a
 * DatabaseHolder) and the user data.
 */
public final class StartupRepository {
    public final Context context;
    public final Deferred<?> config;
    public final Deferred<?> preferences;
    public final Deferred<?> database;
    public final Deferred<?> userData;

    public StartupRepository(Context context, Deferred<?> config, Deferred<?> preferences, Deferred<?> database,
            Deferred<?> userData, int flags) {
        this.context = context;
        this.config = config;
        this.preferences = preferences;
        this.database = database;
        this.userData = userData;
    }
}
