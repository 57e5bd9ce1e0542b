package app.support;

import java.util.Map;

/**
 * The icons already made: by request in the repository, by reference in the storage.
 */
public final class IconCache {
    public final ShortcutRepository repository;
    public final Map<CacheRef, Object> storage;

    public IconCache(ShortcutRepository repository, Map<CacheRef, Object> storage) {
        this.repository = repository;
        this.storage = storage;
    }
}
