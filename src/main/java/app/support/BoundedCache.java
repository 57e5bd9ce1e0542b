package app.support;

import android.util.LruCache;

/**
 * A cache of at most maxSize entries, dropping the least recently used.
 */
public final class BoundedCache extends LruCache<Object, Object> {
    public BoundedCache(int maxSize) {
        super(maxSize);
    }
}
