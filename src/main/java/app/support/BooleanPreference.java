/*
 * Wraps one boolean key in the SharedPreferences of a provider and caches its value. getValue
 * reads from storage on its first call and returns the cached field after that. setValue writes
 * through with apply and updates the cache.
 */
package app.support;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanPreference {

    public final PreferencesProvider provider;

    public final String key;

    public final boolean defaultValue;

    /**
     * Set on the first getValue, so later reads skip storage.
     */
    public boolean loaded;

    public boolean value;


    public BooleanPreference(
            final PreferencesProvider provider,
            final String key,
            final boolean defaultValue
    )
    {
        this.provider = provider;
        this.key = key;
        this.defaultValue = defaultValue;
        // Fails fast on a null key; the fields are already assigned by this point.
        Intrinsics.checkNotNull(key);
    }

    public final boolean getValue() {
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.provider.getPreferences().getBoolean(this.key, this.defaultValue);
        }

        return this.value;
    }

    public final void setValue(final boolean value) {
        final SharedPreferences.Editor editor = this.provider.getPreferences().edit();
        editor.putBoolean(this.key, value);
        editor.apply();
        // loaded is not set here, so a getValue that has not yet run will still read from the
        // preferences.
        this.value = value;
    }
}
