package app.support;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span sizes of the icon-pack grid: a header takes every column of the grid's current count.
 */
public final class IconPackSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GridSpanConfig spanConfig;
    public final GridLayoutManager layoutManager;
    public final int variant;

    public IconPackSpanSizeLookup(GridSpanConfig spanConfig, GridLayoutManager layoutManager, int variant) {
        this.spanConfig = spanConfig;
        this.layoutManager = layoutManager;
        this.variant = variant;
    }

    @Override
    public int getSpanSize(int position) {
        return this.spanConfig.isHeader(position) ? this.layoutManager.getSpanCount() : 1;
    }
}
