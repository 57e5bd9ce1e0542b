package app.support;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The map-based list multimap that WrappedList and WrappedAsMap are views of: each key's values
 * sit in an ArrayList in map, and totalSize counts the values under every key. A key stays in the
 * map only while its list is non-empty.
 */
public class MultimapHost {

    public final AbstractMap map;

    public transient int totalSize;

    public transient Set keySetView;

    public MultimapHost(AbstractMap map) {
        this.map = map;
    }

    public List createCollection() {
        return new ArrayList();
    }

    // Empties every stored list too, so views still holding one see it empty.
    public void clearAll() {
        for (Iterator it = map.values().iterator(); it.hasNext();) {
            ((Collection) it.next()).clear();
        }
        map.clear();
        totalSize = 0;
    }
}
