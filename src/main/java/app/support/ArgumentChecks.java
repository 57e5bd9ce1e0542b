package app.support;

public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    /**
     * Throws IllegalArgumentException with the template, its %s filled with value, unless ok.
     */
    public static void checkArgument(long value, String template, boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException(String.format(template, value));
        }
    }
}
