/*
 * Presents the values of a WrappedAsMap by walking its entry iterator and taking each entry's
 * value; size comes from the map.
 */
package app.support;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

/** Values of a WrappedAsMap: the keys' live list views; removing one drops its key. */
public class MapValues extends AbstractCollection {

    public final WrappedAsMap asMap;

    public MapValues(WrappedAsMap asMap) {
        this.asMap = asMap;
    }

    public final Iterator iterator() {
        final WrappedIterator entries = new WrappedIterator(asMap);
        return new Iterator() {
            public boolean hasNext() {
                return entries.hasNext();
            }

            public Object next() {
                return ((Map.Entry) entries.next()).getValue();
            }

            // Removal goes through the entry iterator, so the current key leaves the map too.
            public void remove() {
                entries.remove();
            }
        };
    }

    public final int size() {
        return asMap.size();
    }
}
