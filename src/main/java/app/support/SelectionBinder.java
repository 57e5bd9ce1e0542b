/*
 * Preference listener that, when the Anycons key changes, runs each option action of a
 * SelectionState with the changed preferences, so every option marks itself again.
 */
package app.support;

import android.content.SharedPreferences;

/**
 * Marks a page's options again each time the Anycons selection is stored.
 */
public final class SelectionBinder implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final SelectionState state;

    public SelectionBinder(SelectionState state) {
        this.state = state;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        if (CustomizeHost.KEY_ANYCONS.equals(key)) {
            // Each option must be an Executable; any other element throws ClassCastException.
            for (Object option : this.state.options) {
                ((Executable) option).invoke(preferences);
            }
        }
    }
}
