package app.support;

import java.util.Map;

/**
 * Loads the shortcuts that the Shortcut table keeps, and the entries cached for them.
 */
public final class ShortcutLoader {
    public final AppDatabase shortcutDao;
    public final CacheItem shortcutFactory;
    public final Map<CacheRef, Object> cache;

    public ShortcutLoader(AppDatabase shortcutDao, CacheItem shortcutFactory, Map<CacheRef, Object> cache) {
        this.shortcutDao = shortcutDao;
        this.shortcutFactory = shortcutFactory;
        this.cache = cache;
    }

    /**
     * The stored shortcut of key's package, id and user; throws ShortcutCreationException when the
     * table doesn't have it or can't be read.
     */
    public Object load(ShortcutKey key) {
        return TaskContinuation.run(null, new TaskContinuation(this, key, null, 23));
    }
}
