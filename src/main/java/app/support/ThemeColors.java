package app.support;

/**
 * A theme's colours: the colour of what stands on its background, such as the home list's labels.
 */
public final class ThemeColors {
    public final int onBackgroundColor;

    public ThemeColors(int onBackgroundColor) {
        this.onBackgroundColor = onBackgroundColor;
    }
}
