package app.support;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Replaces every occurrence of the old text.
     */
    public static String replace(String text, String oldText, String newText) {
        return text.replace(oldText, newText);
    }
}
