package app.support;

import java.util.ArrayList;

public final class ThemePresetsCompanion {
    /**
     * The presets that config offers, in its order; none without a config.
     */
    public static ArrayList<ThemePresets> list(ThemeConfig config) {
        ArrayList<ThemePresets> presets = new ArrayList<>();
        if (config != null) {
            for (String name : config.presetNames) {
                presets.add(new ThemePresets(name));
            }
        }
        return presets;
    }
}
