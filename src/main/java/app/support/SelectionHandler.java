package app.support;

/**
 * Puts a selection of rows into effect on a screen.
 */
public interface SelectionHandler {
    void apply(Object selection);
}
