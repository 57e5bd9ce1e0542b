package app.support;

/**
 * What a value provider is asked for.
 */
public interface Key {
}
