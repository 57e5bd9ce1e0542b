package app.support;

import android.graphics.drawable.Drawable;

public final class AppUtils {
    /**
     * The digits of hexadecimal text, in lower case.
     */
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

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
