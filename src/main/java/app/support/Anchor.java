package app.support;

/**
 * The item a menu was opened on.
 */
public class Anchor {
    public final SortKeyType item;

    public Anchor(SortKeyType item) {
        this.item = item;
    }

    public SortKeyType getItem() {
        return this.item;
    }
}
