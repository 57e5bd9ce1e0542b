package app.support;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A layout manager whose scrolling goes through a LayoutDelegate.
 */
public interface IconPackLayoutManager {
    /**
     * Scrolls by the layout manager's own scroll, without the delegate.
     */
    int callSuperScrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state);
}
