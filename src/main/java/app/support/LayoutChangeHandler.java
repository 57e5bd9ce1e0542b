package app.support;

import android.view.View;

/**
 * Lays its views out within the window's insets.
 */
public interface LayoutChangeHandler {
    ViewInsets mB7VFnJ7aNQIOJOFvB6(View view, ViewInsets insets);
}
