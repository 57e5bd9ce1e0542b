package app.support;

/**
 * What an item is known by: its kind (0 an App row, 1 a Widget row, 2 a Shortcut row, 6 a cached
 * item) and its id.
 */
public final class ItemKey {
    public final int kind;
    public final int id;

    public ItemKey(int kind, int id) {
        this.kind = kind;
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemKey && ((ItemKey) other).kind == this.kind && ((ItemKey) other).id == this.id;
    }

    @Override
    public int hashCode() {
        return this.kind * 31 + this.id;
    }
}
