package app.support;

import java.util.List;

/**
 * The themes that the themes screen offers, by name.
 */
public final class ThemeConfig {
    public final List<String> presetNames;

    public ThemeConfig(List<String> presetNames) {
        this.presetNames = presetNames;
    }
}
