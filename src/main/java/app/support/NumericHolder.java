package app.support;

/**
 * Holds one value for a step that reads it back.
 */
public final class NumericHolder {
    public final Object content;

    public NumericHolder(Object content) {
        this.content = content;
    }
}
