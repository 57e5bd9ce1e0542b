package app.support;

import android.graphics.drawable.Drawable;

/**
 * An icon made of a foreground drawn over a background. The last constructor argument is the
 * callers' mask of defaulted arguments (8: no mask path).
 */
public final class IconSpec2 {
    public final Drawable background;
    public final Drawable foreground;
    public final boolean layered;

    public IconSpec2(Drawable background, Drawable foreground, boolean layered, int defaults) {
        this.background = background;
        this.foreground = foreground;
        this.layered = layered;
    }
}
