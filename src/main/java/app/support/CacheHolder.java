package app.support;

/**
 * Holds the work under way that a newer one replaces; null when there is none.
 */
public class CacheHolder {
    public Cancellable cancellable;
}
