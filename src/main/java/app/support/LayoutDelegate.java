package app.support;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Takes the scrolling of a home layout manager: a scroll runs through the manager's plain scroll,
 * and a jump to a position scrolls there smoothly.
 */
public final class LayoutDelegate {
    public final RecyclerView recyclerView;

    public LayoutDelegate(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state, IconPackLayoutManager layoutManager) {
        return layoutManager.callSuperScrollBy(delta, recycler, state);
    }

    public void scrollToPosition(int position) {
        this.recyclerView.smoothScrollToPosition(position);
    }
}
