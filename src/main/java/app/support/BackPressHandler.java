package app.support;

/**
 * An activity that handles the back press itself.
 */
public interface BackPressHandler {
    /**
     * Returns true when the back press was consumed.
     */
    boolean handleBackPress();
}
