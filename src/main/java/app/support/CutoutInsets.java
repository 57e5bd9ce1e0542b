/*
 * Adapts platform WindowInsets to the androidx compat layer. Both inset queries convert the compat
 * type mask to a platform mask, query the wrapped insets, and convert the result back to compat
 * Insets. Attaching a view does nothing.
 */
package app.support;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public final class CutoutInsets extends WindowInsetsCompatImpl {
    /**
     * A shared compat wrapper around the platform's already-consumed insets.
     */
    public static final WindowInsetsCompat EMPTY = WindowInsetsCompat.toWindowInsetsCompat(WindowInsets.CONSUMED);

    public CutoutInsets(WindowInsetsCompat wrapper, WindowInsets windowInsets) {
        super(wrapper, windowInsets);
    }

    @Override
    public final void onAttachedView(View view) {
    }

    @Override
    public Insets getInsetsIgnoringVisibility(int i) {
        return Insets.toCompatInsets(InsetsVisibilityApi.getInsetsIgnoringVisibility(insets, InsetTypes.toPlatformType(i)));
    }

    @Override
    public Insets getInsets(int i) {
        return Insets.toCompatInsets(ApiCompat30.getInsets(insets, InsetTypes.toPlatformType(i)));
    }
}
