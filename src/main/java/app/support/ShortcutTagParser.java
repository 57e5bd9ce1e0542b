package app.support;

public final class ShortcutTagParser {
    private ShortcutTagParser() {
    }

    /**
     * The tag stored as text in the normalized_label column.
     */
    public static ShortcutTag parse(String text) {
        return new ShortcutTag(text);
    }
}
