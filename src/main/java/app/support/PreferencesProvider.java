package app.support;

import android.content.SharedPreferences;

/**
 * Gives the preferences that a BooleanPreference reads and writes.
 */
public interface PreferencesProvider {
    SharedPreferences getPreferences();
}
