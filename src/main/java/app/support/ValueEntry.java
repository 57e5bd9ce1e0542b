package app.support;

/**
 * An entry holding one value.
 */
public final class ValueEntry {
    public final Object value;

    public ValueEntry(Object value) {
        this.value = value;
    }
}
