package app.support;

import android.content.SharedPreferences;

/**
 * Start rules read from the settings.
 */
public final class StartupCompanion {
    /**
     * Whether the launcher must be set up before its screen is shown: the stored SETUP_NEEDED
     * setting, false when absent.
     */
    public static boolean needsSetup(SharedPreferences preferences) {
        return preferences.getBoolean("dralalio.launcher.key.SETUP_NEEDED", false);
    }
}
