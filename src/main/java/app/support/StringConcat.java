package app.support;

public final class StringConcat {
    private StringConcat() {
    }

    /**
     * The text followed by the number.
     */
    public static String concat(String text, int value) {
        return text + value;
    }
}
