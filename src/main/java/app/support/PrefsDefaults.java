package app.support;

import java.util.Map;

/**
 * Preference values that a store gets where it holds none yet.
 */
public final class PrefsDefaults {
    public final Map<String, String> values;

    public PrefsDefaults(Map<String, String> values) {
        this.values = values;
    }
}
