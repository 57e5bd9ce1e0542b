package app.support;

import android.view.ViewGroup;

/** Where a screen's layout goes. */
public final class LayoutParent {
    public final ViewGroup container;

    public LayoutParent(ViewGroup container) {
        this.container = container;
    }
}
