package app.support;

import android.graphics.Path;
import android.graphics.drawable.Drawable;

/**
 * An icon made of a foreground drawn over a background. The last constructor argument is the
 * callers' mask of defaulted arguments (8: no mask path).
 */
public final class LayeredIconSpec {
    public final Drawable background;
    public final Drawable foreground;
    public final boolean layered;
    /**
     * The mask that the icon is drawn in, on a 100 x 100 grid, or null for none.
     */
    public Path path;

    public LayeredIconSpec(Drawable background, Drawable foreground, boolean layered, int defaults) {
        this.background = background;
        this.foreground = foreground;
        this.layered = layered;
    }

    public LayeredIconSpec(Drawable background, Drawable foreground, boolean layered, Path path) {
        this(background, foreground, layered, 0);
        this.path = path;
    }
}
