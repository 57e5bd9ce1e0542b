package app.support;

/**
 * A shortcut's label as search matches it (the normalized_label column).
 */
public final class ShortcutTag {
    public final String text;

    public ShortcutTag(String text) {
        this.text = text;
    }
}
