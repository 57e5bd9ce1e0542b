package app.support;

/**
 * The home screen's transition as an item's screen opens from it.
 */
public final class Transition {
}
