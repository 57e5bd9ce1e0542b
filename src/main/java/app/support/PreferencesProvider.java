package app.support;

import android.content.SharedPreferences;

/**
 * Gives the preferences that a BooleanPreference reads and writes; suspend functions get them at
 * once.
 */
public interface PreferencesProvider extends PreferencesSource {
    SharedPreferences getPreferences();

    @Override
    default Object getPreferences(Object continuation) {
        return getPreferences();
    }
}
