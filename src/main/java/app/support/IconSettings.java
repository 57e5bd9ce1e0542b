package app.support;

/**
 * How the launcher draws app icons.
 */
public final class IconSettings {
    public final boolean shapeIcons;

    public IconSettings(boolean shapeIcons) {
        this.shapeIcons = shapeIcons;
    }
}
