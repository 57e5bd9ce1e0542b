package app.support;

/**
 * A shortcut as the Shortcut table keeps it.
 */
public interface CacheEntry {
}
