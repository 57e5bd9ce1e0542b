package app.support;

/**
 * The part of a list that a row stands for; its key is the row's id.
 */
public final class ItemSection {
    public final long key;

    public ItemSection(long key) {
        this.key = key;
    }
}
