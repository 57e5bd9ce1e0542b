/*
 * Grid layout manager whose column count follows its own width, recomputed when it is attached and
 * after each layout pass. Vertical scrolls and scrollToPosition go to a LayoutDelegate, which can
 * call callSuperScrollBy to run GridLayoutManager's own scrolling.
 */
package dralalio.launcher.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.DimenUtils;
import app.support.GridSpanConfig;
import app.support.IconPackCompanion;
import app.support.IconPackLayoutManager;
import app.support.IconPackSpanSizeLookup;
import app.support.LayoutDelegate;

import dralalio.launcher.R;

public final class HomeIconPackGridLayoutManager extends GridLayoutManager implements IconPackLayoutManager {
    public static final IconPackCompanion Companion = new IconPackCompanion();
    /**
     * It starts at 0, so a width that is still 0 is skipped until the view has a real width.
     */
    public int lastWidth;
    public final Context context;
    public final LayoutDelegate layoutDelegate;

    public HomeIconPackGridLayoutManager(Context context, LayoutDelegate layoutDelegate, GridSpanConfig spanConfig) {
        // Starts with two columns until updateSpanCount has a width.
        super(context, 2);
        this.context = context;
        this.layoutDelegate = layoutDelegate;
        // Span sizes come from the span config through IconPackSpanSizeLookup.
        setSpanSizeLookup(new IconPackSpanSizeLookup(spanConfig, this, 0));
    }

    // Derives the column count from the current width; at least two columns, and above five the
    // column width is capped.
    public final void updateSpanCount() {
        // lastWidth is the width seen last. An unchanged width skips
        // the whole recalculation.
        int width = getWidth();
        if (width == this.lastWidth) {
            return;
        }
        this.lastWidth = width;
        float minColumnWidth = DimenUtils.dimenDP2PXFromRes(this.context, R.dimen.min_icon_pack_grid_column_width);
        // Example: a width of 300 with a minimum column of 160 gives 1, which is raised to 2.
        int columns = (int) (getWidth() / minColumnWidth);
        if (columns < 2) {
            columns = 2;
        }
        if (columns > 5) {
            float maxColumnWidth = DimenUtils.dimenDP2PXFromRes(this.context, R.dimen.max_icon_pack_grid_column_width);
            float totalWidth = getWidth();
            float widthPerColumn = totalWidth / 5;
            // Example: a width of 1440 with a minimum of 160 gives 9; 1440 / 5 = 288, and with a
            // maximum of 240 this gives 1440 / 240 = 6 columns. With a maximum of 300, 288 is used
            // and the result is 5.
            columns = (int) (totalWidth / (!(widthPerColumn > maxColumnWidth) ? widthPerColumn : maxColumnWidth));
        }
        setSpanCount(columns);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State recyclerState) {
        super.onLayoutChildren(recycler, recyclerState);
        // Recalculated after the layout, when getWidth reflects the current size.
        updateSpanCount();
    }

    @Override
    public final int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State recyclerState) {
        // The delegate decides the scroll and may call back callSuperScrollBy.
        return this.layoutDelegate.scrollBy(dy, recycler, recyclerState, this);
    }

    @Override
    public final void scrollToPosition(int position) {
        this.layoutDelegate.scrollToPosition(position);
    }

    @Override
    public final void onAttachedToWindow(RecyclerView view) {
        updateSpanCount();
    }

    @Override
    public final int callSuperScrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State recyclerState) {
        // Runs GridLayoutManager's scroll directly; calling scrollVerticallyBy here would route
        // back to the delegate.
        return super.scrollVerticallyBy(delta, recycler, recyclerState);
    }
}
