package app.support;

/**
 * An item as search sees it: its label in the index's form (descriptor), the label it shows
 * (text) and the item itself.
 */
public final class Candidate {
    public final ShortcutTag descriptor;
    public final String text;
    public final ComponentEntry item;

    public Candidate(ShortcutTag descriptor, String text, ComponentEntry item) {
        this.descriptor = descriptor;
        this.text = text;
        this.item = item;
    }
}
