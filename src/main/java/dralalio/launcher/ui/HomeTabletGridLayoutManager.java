package dralalio.launcher.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import app.support.GridSpanConfig;
import app.support.IconPackLayoutManager;
import app.support.LayoutDelegate;
import app.support.RecyclerRecycler;
import app.support.RecyclerState;
import app.support.TabletCompanion;
import app.support.TabletSpanSizeLookup;

public final class HomeTabletGridLayoutManager extends GridLayoutManager implements IconPackLayoutManager {
    public static final TabletCompanion Companion = new TabletCompanion();
    public final LayoutDelegate layoutDelegate;

    public HomeTabletGridLayoutManager(Context context, LayoutDelegate layoutDelegate, GridSpanConfig spanConfig) {
        // The grid starts at two columns, and nothing in this class recomputes the count from the
        // width afterwards.
        super(2);
        this.layoutDelegate = layoutDelegate;
        WsuBDW4uWG2zjp3xGv2EwozPB = new TabletSpanSizeLookup(spanConfig);
    }

    @Override
    public final int TEOxatYXFxFvIU91uqVt2z(int i, RecyclerRecycler recycler, RecyclerState recyclerState) {
        return this.layoutDelegate.scrollBy(i, recycler, recyclerState, this);
    }

    @Override
    public final void Xtc8SsawMXJ7tCRPNf(int i) {
        this.layoutDelegate.scrollToPosition(i);
    }

    @Override
    public final int callSuperScrollBy(int i, RecyclerRecycler recycler, RecyclerState recyclerState) {
        // This calls the GridLayoutManager scroll directly, because the override above sends
        // scrolling to layoutDelegate.
        return super.TEOxatYXFxFvIU91uqVt2z(i, recycler, recyclerState);
    }
}
