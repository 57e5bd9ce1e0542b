package app.support;

public final class ExceptionFactory {
    private ExceptionFactory() {
    }

    /**
     * Appends the text and then the closing character to the builder and returns the whole.
     */
    public static String buildMessage(StringBuilder builder, String text, char end) {
        return builder.append(text).append(end).toString();
    }
}
