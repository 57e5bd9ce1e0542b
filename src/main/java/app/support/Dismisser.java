package app.support;

/**
 * Closes a menu.
 */
public interface Dismisser {
    void dismiss();
}
