package app.support;

/**
 * Where a tap on a row is handled.
 */
public interface ClickHost {
}
