package app.support;

import java.util.HashMap;
import java.util.Map;

/**
 * A field with a name, holding one value for each object it belongs to (null: not set).
 */
public class NamedField implements FieldMap {
    public final String name;
    private final Map<Object, Object> values = new HashMap<>();

    public NamedField(String name) {
        this.name = name;
    }

    @Override
    public Object get(Object key) {
        return values.get(key);
    }

    @Override
    public void put(Object key, Object value) {
        values.put(key, value);
    }
}
