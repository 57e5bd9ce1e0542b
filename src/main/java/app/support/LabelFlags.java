package app.support;

/**
 * An item's label: the text it shows (its id) and the text in the search index's form.
 */
public final class LabelFlags {
    public final Object id;
    public final ShortcutTag normalized;

    public LabelFlags(String text, ShortcutTag normalized) {
        this.id = text;
        this.normalized = normalized;
    }
}
