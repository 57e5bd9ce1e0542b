package app.support;

import android.content.SharedPreferences;

/**
 * The launcher's settings that may be unset, read from its preferences.
 */
public final class Settings {
    public final SharedPreferences preferences;

    public Settings(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * The number stored under the key, or null when none is.
     */
    public Long getLong(String key) {
        return this.preferences.contains(key) ? this.preferences.getLong(key, 0L) : null;
    }
}
