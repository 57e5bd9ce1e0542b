package app.support;

import android.view.View;

/**
 * Lays its views out within the window's insets.
 */
public interface LayoutChangeHandler {
    ViewInsets applyInsets(View view, ViewInsets insets);
}
