/*
 * Wraps an arbitrary value so that equality, hashing and text all follow the wrapped value, and
 * offers a static helper that turns a FailureMarker into null.
 */
package app.support;

/**
 * Wraps a value that may also be a {@link FailureMarker}.
 */
public final class NullSafeValue {
    public static final NullSafeValueCompanion Companion = new NullSafeValueCompanion();

    public final Object value;

    public NullSafeValue(Object value) {
        this.value = value;
    }

    /**
     * Any FailureMarker becomes null; every other value, null included, passes through unchanged.
     */
    public static final Object unwrapSentinel(Object value) {
        return value instanceof FailureMarker ? null : value;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof NullSafeValue) {
            Object otherValue = ((NullSafeValue) other).value;
            if (Equality.areEqual(value, otherValue)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object value = this.value;
        // A null value hashes to 0 instead of throwing.
        if (value == null) {
            return 0;
        }
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return ValueDescriptions.describe(value);
    }
}
