package app.support;

import java.util.Map;

/**
 * Shortcuts and icons kept in memory under the request or flags they were made for.
 */
public final class ShortcutRepositoryImpl implements ShortcutRepository {
    public final Map<Object, Object> entries;

    public ShortcutRepositoryImpl(Map<Object, Object> entries) {
        this.entries = entries;
    }

    public Object query(IconRequest request) {
        return this.entries.get(request);
    }

    /**
     * What is kept for flags, or null; batch is not used.
     */
    public Object find(ShortcutFlags flags, Object batch) {
        return this.entries.get(flags);
    }
}
