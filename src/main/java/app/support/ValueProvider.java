package app.support;

/**
 * Gives the value for a key.
 */
public interface ValueProvider {
    Object provide(Key key);
}
