package app.support;

import android.content.Context;

public final class ComparisonUtils {
    private ComparisonUtils() {
    }

    /**
     * The dimension resource in whole pixels.
     */
    public static int dimen(Context context, int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }
}
