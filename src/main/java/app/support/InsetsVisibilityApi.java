package app.support;

import android.graphics.Insets;
import android.view.WindowInsets;

/**
 * Needs API 30, so callers must check the SDK level first.
 */
public abstract class InsetsVisibilityApi {
    public static Insets getInsetsIgnoringVisibility(WindowInsets windowInsets, int typeMask) {
        return windowInsets.getInsetsIgnoringVisibility(typeMask);
    }
}
