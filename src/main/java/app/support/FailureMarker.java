package app.support;

/**
 * Stands in a {@link NullSafeValue} for a failed result and carries its exception.
 */
public final class FailureMarker {
    public final Throwable exception;

    public FailureMarker(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "Failure(" + this.exception + ")";
    }
}
