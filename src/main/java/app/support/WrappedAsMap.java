/*
 * Presents a multimap host's key-to-collection map as a Map whose values come back as list views
 * tied to the host and key, so edits made through those views reach the host. Reads delegate to
 * the backing map, while remove and clear go through the host so its totalSize stays in step.
 * Entry and value views are cached per instance; the key set is cached on the host and shared.
 */
package app.support;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.RandomAccess;
import java.util.Set;
import java.util.SortedMap;

public class WrappedAsMap extends AbstractMap {
   public final transient Map map;
   public transient MapEntries entrySetView;
   public final MultimapHost owner;

   public WrappedAsMap(MultimapHost owner, Map map) {
      this.owner = owner;
      this.map = map;
   }

   // Wraps an entry so that its value is a live list view of the key's collection
   public final AbstractMap.SimpleImmutableEntry wrapEntry(Map.Entry entry) {
      Object key = entry.getKey();
      List values = (List) entry.getValue();
      MultimapHost owner = this.owner;
      // RandomAccess lists get the random-access wrapper; a value that is not a List throws
      // ClassCastException at the cast.
      WrappedList wrapped = values instanceof RandomAccess
            ? new RandomAccessWrappedList(owner, key, values, null)
            : new WrappedList(owner, key, values, null);
      return new AbstractMap.SimpleImmutableEntry(key, wrapped);
   }

   public final void clear() {
      MultimapHost owner = this.owner;
      // When this view covers the host's whole map, a single host call clears everything.
      // Otherwise entries are removed one by one through the iterator, so only this view's keys
      // go.
      if (this.map == owner.map) {
         owner.clearAll();
      } else {
         WrappedIterator iterator = new WrappedIterator(this);
         while(iterator.hasNext()) {
            iterator.next();
            iterator.remove();
         }
      }
   }

   public final boolean containsKey(Object object) {
      try {
         // A map that rejects a key's type, or null, throws instead of answering; such a key
         // cannot be present, so this returns false.
         return this.map.containsKey(object);
      } catch (ClassCastException | NullPointerException e) {
         return false;
      }
   }

   public final Set entrySet() {
      MapEntries entriesView = this.entrySetView;
      if (entriesView == null) {
         MapEntries created = new MapEntries(this);
         this.entrySetView = created;
         return created;
      } else {
         return entriesView;
      }
   }

   public final boolean equals(Object object) {
      // equals and hashCode both follow the backing map, so this view equals any map with the same
      // keys and collections.
      return this == object || this.map.equals(object);
   }

   public final Object get(Object object) {
      Object found = null;
      try {
         found = this.map.get(object);
      } catch (ClassCastException | NullPointerException e) {
      }
      Collection collection = (Collection) found;
      if (collection == null) {
         return null;
      }
      List list = (List) collection;
      MultimapHost owner = this.owner;
      // A fresh wrapper is built on each call; a missing or rejected key yields null.
      return list instanceof RandomAccess
            ? new RandomAccessWrappedList(owner, object, list, null)
            : new WrappedList(owner, object, list, null);
   }

   public final int hashCode() {
      return this.map.hashCode();
   }

   public Set keySet() {
      MultimapHost multimapView = this.owner;
      Set set = multimapView.keySetView;
      if (set == null) {
         AbstractMap backingMap = multimapView.map;
         WrappedKeySet keySet;
         // NavigableMap extends SortedMap, so it must be tested first; if the checks were
         // reversed, navigable maps would get the sorted wrapper.
         if (backingMap instanceof NavigableMap) {
            keySet = new WrappedNavigableKeySet(multimapView, (NavigableMap)backingMap);
         } else if (backingMap instanceof SortedMap) {
            keySet = new WrappedSortedKeySet(multimapView, (SortedMap)backingMap);
         } else {
            keySet = new WrappedKeySet(multimapView, backingMap);
         }

         multimapView.keySetView = keySet;
         return keySet;
      } else {
         return set;
      }
   }

   public final Object remove(Object object) {
      // For example, a key holding 3 values with totalSize 10 returns a 3-element copy and leaves
      // totalSize at 7. Copying and counting must come before clear, or the copy and the
      // subtraction would both see an empty collection.
      Collection removed = (Collection)this.map.remove(object);
      if (removed == null) {
         return null;
      } else {
         MultimapHost multimapHost = this.owner;
         Collection copy = multimapHost.createCollection();
         copy.addAll(removed);
         multimapHost.totalSize -= removed.size();
         removed.clear();
         return copy;
      }
   }

   public final int size() {
      return this.map.size();
   }

   public final String toString() {
      return this.map.toString();
   }

   public transient MapValues valuesView;

   public final Collection values() {
      MapValues cached = this.valuesView;
      if (cached == null) {
         MapValues valuesView = new MapValues(this);
         this.valuesView = valuesView;
         return valuesView;
      }
      return cached;
   }
}
