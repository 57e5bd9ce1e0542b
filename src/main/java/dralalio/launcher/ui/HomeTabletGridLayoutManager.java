/*
 * Grid layout manager that starts at two columns with span sizes from TabletSpanSizeLookup and
 * never changes its span count itself. Vertical scrolls and scrollToPosition go to a
 * LayoutDelegate, which reaches GridLayoutManager's own scrolling through callSuperScrollBy.
 */
package dralalio.launcher.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.GridSpanConfig;
import app.support.IconPackLayoutManager;
import app.support.LayoutDelegate;
import app.support.TabletCompanion;
import app.support.TabletSpanSizeLookup;

public final class HomeTabletGridLayoutManager extends GridLayoutManager implements IconPackLayoutManager {
    public static final TabletCompanion Companion = new TabletCompanion();
    public final LayoutDelegate layoutDelegate;

    public HomeTabletGridLayoutManager(Context context, LayoutDelegate layoutDelegate, GridSpanConfig spanConfig) {
        // Two columns unless other code changes the span count.
        super(context, 2);
        this.layoutDelegate = layoutDelegate;
        setSpanSizeLookup(new TabletSpanSizeLookup(spanConfig));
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
    public final int callSuperScrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State recyclerState) {
        // Runs GridLayoutManager's scroll directly; going through scrollVerticallyBy would call
        // the delegate again.
        return super.scrollVerticallyBy(delta, recycler, recyclerState);
    }
}
