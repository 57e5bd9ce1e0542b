package app.support;

/**
 * A cached item of the App table; size holds its row id.
 */
public class CacheRef {
    public final IntValue size;

    public CacheRef(IntValue size) {
        this.size = size;
    }
}
