package app.support;

/**
 * Follows the scrolling of the home list.
 */
public interface ScrollChangeListener {
    /**
     * Called after the list scrolled.
     */
    void onScrollChanged();

    /**
     * Returns true while the list shows its first row at the top.
     */
    boolean isScrolledToTop();
}
