package app.support;

/**
 * A field read and written on the object it belongs to, which is the key.
 */
public interface FieldMap {
    Object get(Object key);

    void put(Object key, Object value);
}
