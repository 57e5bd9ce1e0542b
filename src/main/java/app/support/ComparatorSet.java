package app.support;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * The items of a collection in the order of comparator, one of each that compare equal; a
 * ComparatorCollection that is not itself a SortedSet.
 */
public final class ComparatorSet extends AbstractCollection implements ComparatorCollection {
    public final Comparator comparator;
    private final TreeSet items;

    @SuppressWarnings("unchecked")
    public ComparatorSet(Comparator comparator, Collection items) {
        this.comparator = comparator;
        this.items = new TreeSet(comparator);
        this.items.addAll(items);
    }

    @Override
    public Iterator iterator() {
        return items.iterator();
    }

    @Override
    public int size() {
        return items.size();
    }
}
