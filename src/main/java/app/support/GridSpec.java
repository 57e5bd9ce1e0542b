package app.support;

/**
 * The cells an item takes in the home list's grid.
 */
public final class GridSpec {
    public final int columns;
    public final int rows;

    public GridSpec(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
    }
}
