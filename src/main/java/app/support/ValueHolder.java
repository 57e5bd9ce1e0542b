package app.support;

/**
 * Holds a value.
 */
public interface ValueHolder {
    Object getValue();
}
