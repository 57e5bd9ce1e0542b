package app.support;

import java.util.Map;

public final class CacheLoader {
    private CacheLoader() {
    }

    /**
     * The entry cached under ref, or null: owner is a shortcut loader, whose cache is looked in, or
     * the cache map itself. defaults is the callers' mask of defaulted arguments.
     */
    public static Object load(Object owner, CacheRef ref, int defaults) {
        Map<?, ?> cache = owner instanceof ShortcutLoader ? ((ShortcutLoader) owner).cache : (Map<?, ?>) owner;
        return cache.get(ref);
    }
}
