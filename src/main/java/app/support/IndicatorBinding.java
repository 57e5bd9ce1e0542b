package app.support;

/**
 * The ids of the two views of a tile that indicate its parts.
 */
public final class IndicatorBinding {
    public final int first;
    public final int second;

    public IndicatorBinding(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
