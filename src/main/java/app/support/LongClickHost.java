package app.support;

/**
 * Where a long press on a row is handled.
 */
public interface LongClickHost {
}
