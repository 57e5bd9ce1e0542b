package app.support;

import android.graphics.drawable.Drawable;

public final class AppUtils {
    private AppUtils() {
    }

    /**
     * The drawable tinted with color; it is mutated first, so the tint doesn't reach other
     * drawables made from the same resource.
     */
    public static Drawable combineIcons(Drawable drawable, int color) {
        Drawable icon = drawable.mutate();
        icon.setTintList(null);
        icon.setTint(color);
        return icon;
    }
}
