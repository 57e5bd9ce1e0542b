package app.support;

/**
 * Sets a value under a key unless a different one is already there.
 */
public interface ValueStore {
    /**
     * Returns null when the value was set or was already there, else the conflicting value.
     */
    Object replaceIfAbsent(Object key, Object value);
}
