package app.support;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Key set of a multimap (or of part of its map): removing a key through it drops the key's
 * values and takes their number off the owner's count.
 */
public class WrappedKeySet extends AbstractSet {

    public final MultimapHost owner;

    public final Map map;

    public WrappedKeySet(MultimapHost owner, Map map) {
        this.owner = owner;
        this.map = map;
    }

    public final Iterator iterator() {
        final WrappedIterator entries = new WrappedIterator(new WrappedAsMap(owner, map));
        return new Iterator() {
            public boolean hasNext() {
                return entries.hasNext();
            }

            public Object next() {
                return ((Map.Entry) entries.next()).getKey();
            }

            public void remove() {
                entries.remove();
            }
        };
    }

    public final int size() {
        return map.size();
    }
}
