package app.support;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorStateListDrawable;

/**
 * Reads a ColorStateListDrawable (API 29); callers check the API level first.
 */
public final class ColorStateListConverter {
    private ColorStateListConverter() {
    }

    public static ColorStateList convert(ColorStateListDrawable drawable) {
        return drawable.getColorStateList();
    }
}
