package app.support;

import java.util.Map;

/**
 * The shortcut table, the shortcut factory and the cache that TaskContinuation's stored-shortcut
 * cases (22 and 23) read; nothing in the app starts those cases.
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
}
