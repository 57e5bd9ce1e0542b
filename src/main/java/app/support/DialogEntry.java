package app.support;

/**
 * A dialog that a screen shows.
 */
public interface DialogEntry {
}
