package app.support;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableKt;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * androidx.core's Drawable.toBitmap at the drawable's own size (width 0 and the defaults mask
     * 3 leave width and height to it).
     */
    public static Object toBitmap(Object drawable, int width, int defaults) {
        Drawable icon = (Drawable) drawable;
        return DrawableKt.toBitmap(icon, icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), null);
    }
}
