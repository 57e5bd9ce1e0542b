package app.support;

/**
 * Holds up to three values of a result.
 */
public final class ResultHolder {
    public final Object first;
    public final Object second;
    public final Object third;

    public ResultHolder(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public ResultHolder(Object value) {
        this(value, null, null);
    }
}
