package app.support;

/**
 * What a cached entry is kept under.
 */
public class CacheRef {
}
