package app.support;

/**
 * Follows the scrolling of the home list.
 */
public interface ScrollChangeListener {
    /**
     * Called after the list scrolled.
     */
    void chcFpp3gV5DJpJMnFS9oZH8();

    /**
     * Returns true while the list shows its first row at the top.
     */
    boolean ZzW674Kh7DfVO526();
}
