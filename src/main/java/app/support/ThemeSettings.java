package app.support;

/**
 * The launcher's theme settings, as dralalio.launcher.theming.ThemeSettingsImpl holds them.
 */
public interface ThemeSettings {
}
