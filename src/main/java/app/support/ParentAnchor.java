package app.support;

/**
 * The anchor of a menu opened on an item inside another, its parent.
 */
public final class ParentAnchor extends Anchor {
    public final SortKeyType parent;

    public ParentAnchor(SortKeyType item, SortKeyType parent) {
        super(item);
        this.parent = parent;
    }
}
