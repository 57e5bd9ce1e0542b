/*
 * Gives the multimap's key set the NavigableSet operations by asking the NavigableMap for keys and
 * views. Each view (descending, head, sub, tail) is a new key set over the matching live map view
 * with the same owner, so removals through it still reduce the owner's count.
 */
package app.support;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedSet;

/** Key set of a multimap over a NavigableMap, keeping its navigation operations. */
public class WrappedNavigableKeySet extends WrappedSortedKeySet implements NavigableSet {

    public WrappedNavigableKeySet(MultimapHost owner, NavigableMap map) {
        super(owner, map);
    }

    /**
     * The constructor takes only a NavigableMap, so this cast holds.
     */
    public final NavigableMap sortedMap() {
        return (NavigableMap) map;
    }

    public final Object lower(Object e) {
        return sortedMap().lowerKey(e);
    }

    public final Object floor(Object e) {
        return sortedMap().floorKey(e);
    }

    public final Object ceiling(Object e) {
        return sortedMap().ceilingKey(e);
    }

    public final Object higher(Object e) {
        return sortedMap().higherKey(e);
    }

    // Polling removes the key with its values, through the counting iterator.
    public static Object pollNext(Iterator it) {
        // An empty set gives null rather than throwing.
        if (!it.hasNext()) {
            return null;
        }
        Object result = it.next();
        it.remove();
        return result;
    }

    public final Object pollFirst() {
        return pollNext(iterator());
    }

    public final Object pollLast() {
        // Walks the descending view, so it removes the greatest key with all its values.
        return pollNext(descendingIterator());
    }

    public final NavigableSet descendingSet() {
        return new WrappedNavigableKeySet(owner, sortedMap().descendingMap());
    }

    public final Iterator descendingIterator() {
        return descendingSet().iterator();
    }

    public final SortedSet headSet(Object toElement) {
        // The SortedSet forms keep its rule: head excludes the bound, sub includes the lower and
        // excludes the upper, tail includes its bound; e.g. keys 1, 2, 3 give headSet(2) = {1} and
        // tailSet(2) = {2, 3}.
        return headSet(toElement, false);
    }

    public final NavigableSet headSet(Object toElement, boolean inclusive) {
        return new WrappedNavigableKeySet(owner, sortedMap().headMap(toElement, inclusive));
    }

    public final SortedSet subSet(Object fromElement, Object toElement) {
        return subSet(fromElement, true, toElement, false);
    }

    public final NavigableSet subSet(Object fromElement, boolean fromInclusive, Object toElement,
            boolean toInclusive) {
        return new WrappedNavigableKeySet(owner,
                sortedMap().subMap(fromElement, fromInclusive, toElement, toInclusive));
    }

    public final SortedSet tailSet(Object fromElement) {
        return tailSet(fromElement, true);
    }

    public final NavigableSet tailSet(Object fromElement, boolean inclusive) {
        return new WrappedNavigableKeySet(owner, sortedMap().tailMap(fromElement, inclusive));
    }
}
