/*
 * List layout manager on RubberBandListLayoutManager that never overscrolls and lays out the
 * inherited extraLayoutSpace at both ends only while useExtraLayoutSpace is set.
 */
package dralalio.launcher.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.support.LayoutDelegate;

public final class HomeListLayoutManager extends RubberBandListLayoutManager {
    /**
     * False by default, so no extra space is laid out until it is set.
     */
    public boolean useExtraLayoutSpace;

    @Override
    public final void calculateExtraLayoutSpace(RecyclerView.State recyclerState, int[] extraSpace) {
        // Index 0 is the space before the visible items and index 1 the space after them; both get
        // the same value.
        int space = this.useExtraLayoutSpace ? extraLayoutSpace : 0;
        extraSpace[0] = space;
        extraSpace[1] = space;
    }

    @Override
    public final boolean canOverscroll() {
        return false;
    }

    public HomeListLayoutManager(Context context, LayoutDelegate layoutDelegate, int orientation) {
        super(context, layoutDelegate, orientation);
    }
}
