/*
 * Answers the SortedSet calls from the SortedMap behind the key set: order, comparator and first
 * and last keys come from the map, and each range view wraps the map's range with the same owner,
 * so removing keys from it still updates the owner's count.
 */
package app.support;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

/** Key set of a multimap over a SortedMap, keeping its order and range views. */
public class WrappedSortedKeySet extends WrappedKeySet implements SortedSet {

    public WrappedSortedKeySet(MultimapHost owner, SortedMap map) {
        super(owner, map);
    }

    public SortedMap sortedMap() {
        return (SortedMap) map;
    }

    public final Comparator comparator() {
        return sortedMap().comparator();
    }

    public final Object first() {
        // Throws NoSuchElementException when the map is empty, as SortedMap.firstKey does.
        return sortedMap().firstKey();
    }

    public final Object last() {
        return sortedMap().lastKey();
    }

    public SortedSet headSet(Object toElement) {
        return new WrappedSortedKeySet(owner, sortedMap().headMap(toElement));
    }

    public SortedSet subSet(Object fromElement, Object toElement) {
        return new WrappedSortedKeySet(owner, sortedMap().subMap(fromElement, toElement));
    }

    public SortedSet tailSet(Object fromElement) {
        return new WrappedSortedKeySet(owner, sortedMap().tailMap(fromElement));
    }
}
