package app.support;

import android.content.Context;

public final class DimenUtils {
    private DimenUtils() {
    }

    /**
     * A dimension resource given in dp, in pixels of this display.
     */
    public static float dimenDP2PXFromRes(Context context, int dimenRes) {
        return context.getResources().getDimension(dimenRes);
    }

    /**
     * A dimension resource in whole pixels.
     */
    public static int pixelSize(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }
}
