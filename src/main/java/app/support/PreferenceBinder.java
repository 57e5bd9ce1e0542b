package app.support;

import android.content.SharedPreferences;

public final class PreferenceBinder {
    private PreferenceBinder() {
    }

    /** Has the binder follow the preferences while the dialog is shown; its host unbinds it on close. */
    public static void bind(DefaultLauncherDialog dialog, SelectionBinder binder, SharedPreferences preferences) {
        preferences.registerOnSharedPreferenceChangeListener(binder);
        dialog.preferenceListener = binder;
    }
}
