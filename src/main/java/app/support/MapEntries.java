package app.support;

import java.util.AbstractSet;
import java.util.Iterator;

/** Entry set of a WrappedAsMap: entries hold live list views; removing one drops the key. */
public class MapEntries extends AbstractSet {

    public final WrappedAsMap asMap;

    public MapEntries(WrappedAsMap asMap) {
        this.asMap = asMap;
    }

    public final Iterator iterator() {
        return new WrappedIterator(asMap);
    }

    public final int size() {
        return asMap.size();
    }
}
