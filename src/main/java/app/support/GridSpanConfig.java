package app.support;

/**
 * How the home grids span their rows: the first headerCount positions are headers that take a
 * whole row each.
 */
public final class GridSpanConfig {
    public final int headerCount;

    public GridSpanConfig(int headerCount) {
        this.headerCount = headerCount;
    }

    public boolean isHeader(int position) {
        return position < this.headerCount;
    }
}
