package app.support;

/**
 * A theme that the themes screen offers.
 */
public final class ThemePresets implements IconRequest {
    public static final ThemePresetsCompanion Companion = new ThemePresetsCompanion();
    public final String name;

    public ThemePresets(String name) {
        this.name = name;
    }
}
