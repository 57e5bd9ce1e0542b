package app.support;

public final class DialogBuilder {
    private DialogBuilder() {
    }

    /**
     * The prefix, the first number, the separator and the second number, in that order.
     */
    public static String concat(int first, int second, String prefix, String separator) {
        return prefix + first + separator + second;
    }
}
