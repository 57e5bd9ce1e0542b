package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.NavigableSet;
import java.util.RandomAccess;
import java.util.TreeMap;

import org.junit.Test;

public class MultimapViewsTest {
    /** A host holding key "a" with 1, 2, 3 and key "b" with 4, 5. */
    private static MultimapHost host(java.util.AbstractMap map) {
        MultimapHost host = new MultimapHost(map);
        List a = host.createCollection();
        a.addAll(Arrays.asList(1, 2, 3));
        List b = host.createCollection();
        b.addAll(Arrays.asList(4, 5));
        map.put("a", a);
        map.put("b", b);
        host.totalSize = 5;
        return host;
    }

    private static WrappedList view(MultimapHost host, String key) {
        List stored = (List) host.map.get(key);
        return new WrappedList(host, key, stored != null ? stored : host.createCollection(), null);
    }

    @Test
    public void listViewMutationsKeepTheMapAndCountAndAnEmptiedKeyComesBack() {
        MultimapHost host = host(new HashMap());
        WrappedList a = view(host, "a");
        a.add(9);
        a.add(0, 8);
        assertEquals(Arrays.asList(8, 1, 2, 3, 9), host.map.get("a"));
        assertEquals(7, host.totalSize);
        a.remove(Integer.valueOf(1));
        a.removeAll(Arrays.asList(2, 3));
        a.set(0, 7);
        assertEquals(Arrays.asList(7, 9), host.map.get("a"));
        assertEquals(4, host.totalSize);

        a.clear();
        assertFalse(host.map.containsKey("a"));
        assertEquals(2, host.totalSize);
        a.addAll(Arrays.asList(6, 6));
        assertEquals(Arrays.asList(6, 6), host.map.get("a"));
        assertEquals(4, host.totalSize);
        a.retainAll(Arrays.asList(5));
        assertFalse(host.map.containsKey("a"));
        assertEquals(2, host.totalSize);
    }

    @Test
    public void iteratorsAndSubListsKeepTheCountAndDropTheKeyOnlyWhenAllIsGone() {
        MultimapHost host = host(new HashMap());
        WrappedList a = view(host, "a");
        List sub = a.subList(0, 2);
        assertTrue(sub instanceof RandomAccess);
        sub.clear();
        assertEquals(Arrays.asList(3), host.map.get("a"));
        assertEquals(3, host.totalSize);

        Iterator it = a.iterator();
        it.next();
        it.remove();
        assertFalse(host.map.containsKey("a"));
        assertEquals(2, host.totalSize);
        ListIterator li = a.listIterator();
        li.add(1);
        assertEquals(Arrays.asList(1), host.map.get("a"));
        assertEquals(3, host.totalSize);
    }

    @Test
    public void anEmptyViewPicksUpTheListAnotherViewPutBack() {
        MultimapHost host = host(new HashMap());
        WrappedList first = view(host, "c");
        WrappedList second = view(host, "c");
        second.add(1);
        assertEquals(1, first.size());
        first.add(2);
        assertEquals(Arrays.asList(1, 2), host.map.get("c"));
        assertEquals(7, host.totalSize);
    }

    @Test
    public void asMapViewReadsLiveListsAndRemovesKeysWithTheirValues() {
        MultimapHost host = host(new TreeMap());
        WrappedAsMap asMap = new WrappedAsMap(host, host.map);
        ((List) asMap.get("a")).add(9);
        assertEquals(6, host.totalSize);
        assertFalse(asMap.containsKey(null));
        assertNull(asMap.get(7));

        assertEquals(Arrays.asList(1, 2, 3, 9), asMap.remove("a"));
        assertFalse(host.map.containsKey("a"));
        assertEquals(2, host.totalSize);

        Iterator entries = asMap.entrySet().iterator();
        assertEquals("b", ((Map.Entry) entries.next()).getKey());
        entries.remove();
        assertTrue(host.map.isEmpty());
        assertEquals(0, host.totalSize);
    }

    @Test
    public void keySetValuesAndClearDropValuesFromTheCount() {
        MultimapHost host = host(new TreeMap());
        WrappedAsMap asMap = new WrappedAsMap(host, host.map);
        NavigableSet keys = (NavigableSet) asMap.keySet();
        assertEquals("a", keys.pollFirst());
        assertEquals(2, host.totalSize);
        assertEquals(Arrays.asList(Arrays.asList(4, 5)), Arrays.asList(asMap.values().toArray()));

        List b = (List) host.map.get("b");
        asMap.clear();
        assertTrue(host.map.isEmpty() && b.isEmpty());
        assertEquals(0, host.totalSize);
    }
}
