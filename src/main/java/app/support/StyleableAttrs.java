package app.support;

import dralalio.launcher.R;

/**
 * Styleable attribute sets of the launcher's own views.
 */
public final class StyleableAttrs {
    /**
     * Entry 0 is maxHeight, entry 1 maxWidth.
     */
    public static final int[] MAX_LINEAR_LAYOUT = R.styleable.MaxLinearLayout;

    private StyleableAttrs() {
    }
}
