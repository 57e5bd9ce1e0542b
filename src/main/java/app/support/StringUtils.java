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

    /**
     * Whether the text begins with the prefix.
     */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
