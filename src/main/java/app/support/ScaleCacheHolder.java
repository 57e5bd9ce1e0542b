package app.support;

/**
 * The cache of values made for an animator duration scale.
 */
public final class ScaleCacheHolder {
    public static BoundedCache cache;

    private ScaleCacheHolder() {
    }
}
