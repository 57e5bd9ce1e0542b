package app.support;

import android.content.SharedPreferences;

/**
 * Sets how the lists are sectioned: mode is a SectionMode ordinal.
 */
public final class PreferenceAction implements Runnable {
    public static final String KEY = "dralalio.launcher.key.SECTION_MODE";

    public final SharedPreferences preferences;
    public final int mode;

    public PreferenceAction(SharedPreferences preferences, int mode) {
        this.preferences = preferences;
        this.mode = mode;
    }

    @Override
    public void run() {
        this.preferences.edit().putInt(KEY, this.mode).apply();
    }
}
