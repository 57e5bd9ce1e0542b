package app.support;

import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;

/**
 * Checks on drawables whose types need API 29; callers check the API level first.
 */
public final class DrawableChecks {
    private DrawableChecks() {
    }

    public static boolean isColorStateListDrawable(Drawable drawable) {
        return drawable instanceof ColorStateListDrawable;
    }
}
