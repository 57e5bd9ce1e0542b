package app.support;

public final class ValueDescriptions {
    private ValueDescriptions() {
    }

    /**
     * A failure describes itself; any other value reads as Success(value).
     */
    public static String describe(Object value) {
        return value instanceof FailureMarker ? value.toString() : "Success(" + value + ")";
    }
}
