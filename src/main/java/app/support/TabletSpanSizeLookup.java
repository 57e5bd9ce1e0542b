package app.support;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span sizes of the tablet grid, which keeps two columns: a header takes both.
 */
public final class TabletSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GridSpanConfig spanConfig;

    public TabletSpanSizeLookup(GridSpanConfig spanConfig) {
        this.spanConfig = spanConfig;
    }

    @Override
    public int getSpanSize(int position) {
        return this.spanConfig.isHeader(position) ? 2 : 1;
    }
}
