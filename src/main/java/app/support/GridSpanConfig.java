package app.support;

import androidx.recyclerview.widget.RecyclerView;

/**
 * How the home grids span their rows: a row whose entry is a header (ListHelper.isItemAt on the
 * list's adapter) takes a whole row.
 */
public final class GridSpanConfig {
    public final RecyclerView list;

    public GridSpanConfig(RecyclerView list) {
        this.list = list;
    }

    public boolean isHeader(int position) {
        return ListHelper.isItemAt((ItemList) this.list.getAdapter(), position);
    }
}
