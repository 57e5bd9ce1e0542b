package app.support;

import android.view.View;
import android.view.WindowInsets;

public final class CutoutInsets extends InsetsImpl {
    /**
     * Wraps the platform CONSUMED insets with no owner, so it reports nothing left to apply.
     */
    public static final WindowInsetsWrapper EMPTY = WindowInsetsWrapper.wrap(null, WindowInsets.CONSUMED);

    public CutoutInsets(WindowInsetsWrapper wrapper, WindowInsets windowInsets) {
        super(wrapper, windowInsets);
    }

    @Override
    public final void onAttachedView(View view) {
    }

    @Override
    public InsetValues getInsetsIgnoringVisibility(int i) {
        // The type mask is converted to platform types first. The result includes insets of bars
        // that are currently hidden.
        return InsetValues.of(InsetsVisibilityApi.getInsetsIgnoringVisibility(platformInsets, InsetTypes.toPlatformType(i)));
    }

    @Override
    public InsetValues getInsets(int i) {
        // Unlike the method above, only insets of currently visible bars count here.
        return InsetValues.of(InsetsCompatApi.getInsets(platformInsets, InsetTypes.toPlatformType(i)));
    }
}
