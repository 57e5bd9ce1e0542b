package app.support;

/**
 * Runs the home screen: its layout and the parts of its ScreenConfig, in that order.
 */
public final class ScreenController {
    public final ScreenLayout layout;
    public final Object[] parts;

    public ScreenController(ScreenLayout layout, Object... parts) {
        this.layout = layout;
        this.parts = parts;
    }
}
