/*
 * The delegate gets this manager with every vertical scroll, so it can choose how much of dy to
 * pass to callSuperScrollBy. That method is the only way back to LinearLayoutManager's own
 * scrolling. The overscroll mode is set once, at attach time, from canOverscroll, which subclasses
 * can override.
 */
package dralalio.launcher.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.IconPackLayoutManager;
import app.support.LayoutDelegate;

/**
 * A list layout manager that hands scrolling to its LayoutDelegate and lets the list stretch past
 * its ends while canOverscroll allows it. extraLayoutSpace is a screen's height.
 */
public class RubberBandListLayoutManager extends LinearLayoutManager implements IconPackLayoutManager {
    public final LayoutDelegate layoutDelegate;
    public final int extraLayoutSpace;

    public RubberBandListLayoutManager(Context context, LayoutDelegate layoutDelegate, int orientation) {
        // Passing false lays items out from start to end, never reversed.
        super(context, orientation, false);
        this.layoutDelegate = layoutDelegate;
        this.extraLayoutSpace = context.getResources().getDisplayMetrics().heightPixels;
    }

    public boolean canOverscroll() {
        return true;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // canOverscroll is read here, at attach, so the RecyclerView's overscroll mode follows its
        // value at that moment.
        view.setOverScrollMode(canOverscroll() ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return this.layoutDelegate.scrollBy(dy, recycler, state, this);
    }

    @Override
    public void scrollToPosition(int position) {
        this.layoutDelegate.scrollToPosition(position);
    }

    @Override
    public int callSuperScrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // This calls the superclass's scroll and bypasses the override above. Calling
        // scrollVerticallyBy here would loop back into the delegate.
        return super.scrollVerticallyBy(delta, recycler, state);
    }
}
