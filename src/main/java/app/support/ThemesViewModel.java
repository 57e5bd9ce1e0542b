package app.support;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the themes screen shows: the themes it offers and those found stored, by preset.
 */
public final class ThemesViewModel {
    public ThemeConfig themeConfig;
    public final Map<ThemePresets, ThemeResult> loaded = new LinkedHashMap<>();
}
