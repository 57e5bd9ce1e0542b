/*
 * Looks up and stores values in a FieldMap by key. The referenceName is used only in the error
 * text that getRequired throws when a required value is missing.
 */
package app.support;

public final class FieldValueStore implements ValueStore
{
    public final FieldMap map;
    public final String referenceName;
    
    /**
     * Stores newValue and returns null when the key has no value. It also returns null when the
     * stored value equals newValue. Otherwise it returns the differing stored value and leaves it
     * in place.
     */
    @Override
    public final Object replaceIfAbsent(final Object key, final Object newValue) {
        final Object value = this.map.get(key);
        if (value == null) {
            this.map.put(key, newValue);
            return null;
        }
        if (value.equals(newValue)) {
            return null;
        }
        return value;
    }
    
    public final Object getRequired(final Object key) {
        final Object value = this.map.get(key);
        if (value != null) {
            return value;
        }
        throw new IllegalStateException(DialogMessages.buildMessage(new StringBuilder("Field "), this.referenceName, " is not set"));
    }
    
    /**
     * Takes the name from the map itself, which must be a NamedField or the cast throws.
     */
    public FieldValueStore(final FieldMap fieldMap) {
        this(fieldMap, ((NamedField)fieldMap).name);
    }
    
    public FieldValueStore(final FieldMap map, final String referenceName) {
        this.map = map;
        this.referenceName = referenceName;
    }
}
