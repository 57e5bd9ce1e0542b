/*
 * Presents the value collection stored under one key of a MultimapHost as a List. Each call goes
 * to the current delegate collection while the host's totalSize and map stay in step. A change
 * that makes an empty delegate non-empty puts it into the host map under the key, and one that
 * empties it removes the key; both walk up through parent to the top-level view. Most calls first
 * run refreshDelegate to re-sync with the map. Views made by subList point at the top-level view,
 * so changes through them update the same count and map entry.
 */
package app.support;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class WrappedList extends AbstractCollection implements List {

    /**
     * The constructor sets root and owner to the same host, so updates through either field reach
     * the same totalSize counter.
     */
    public final MultimapHost root;

    public final MultimapHost owner;

    public final Object key;

    /**
     * Not final, because refreshDelegate may swap in the collection found in the map; for a
     * sub-list view it is the subList of the parent's list.
     */
    public Collection delegate;

    /**
     * Null for a top-level view; views created by subList always get a top-level view here, never
     * another sub-list.
     */
    public final WrappedList parent;

    /**
     * Snapshot of the parent's delegate taken at construction, null for a top-level view;
     * refreshDelegate compares it with the parent's current delegate.
     */
    public final Collection originalDelegate;

    public WrappedList(MultimapHost host, Object keyValue, List list, WrappedList parentList) {
        root = host;
        owner = host;
        key = keyValue;
        delegate = list;
        parent = parentList;
        originalDelegate = parentList == null? null : parentList.delegate;
    }

    public final void removeIfEmpty() {
        // Only the top-level view tests for emptiness, since an empty sub-list does not mean the
        // key's whole list is empty.
        WrappedList wl = parent;
        if (wl != null) {
            wl.removeIfEmpty();
        } else if (delegate.isEmpty()) {
            owner.map.remove(key);
        }
    }

    public final void putDelegate() {
        WrappedList wl = parent;
        if (wl != null) {
            wl.putDelegate();
        } else {
            // Stores the top-level delegate, never a sub-list, so the map always holds the full
            // collection for the key.
            owner.map.put(key, delegate);
        }
    }

    // Picks up the collection stored in the owner's map if this view's delegate went empty,
    // and fails when a parent view's delegate was replaced underneath this sub-view.
    public final void refreshDelegate() {
        WrappedList wl = parent;
        if (wl != null) {
            wl.refreshDelegate();
            if (wl.delegate != originalDelegate) {
                throw new ConcurrentModificationException();
            }
        } else if (delegate.isEmpty()) {
            Collection stored = (Collection) owner.map.get(key);
            if (stored != null) {
                delegate = stored;
            }
        }
    }

    public final void add(int index, Object element) {
        refreshDelegate();
        // Captured before inserting so that putDelegate runs only on the change from empty to
        // non-empty, for example on the first add to a fresh key.
        boolean wasEmpty = delegate.isEmpty();
        ((List) delegate).add(index, element);
        // A positional add either inserts or throws, so the count is raised without checking a
        // result.
        ++root.totalSize;
        if (wasEmpty) {
            putDelegate();
        }
    }

    public final boolean add(Object element) {
        refreshDelegate();
        boolean wasEmpty = delegate.isEmpty();
        boolean result = delegate.add(element);
        // Only a true result changes totalSize and the map; a refused element leaves both
        // untouched.
        if (result) {
            ++owner.totalSize;
            if (wasEmpty) {
                putDelegate();
            }
        }
        return result;
    }

    public final boolean addAll(int index, Collection elements) {
        if (elements.isEmpty()) {
            return false;
        }
        // size() also runs refreshDelegate, so the size difference is measured against the current
        // delegate.
        int oldSize = size();
        boolean result = ((List) delegate).addAll(index, elements);
        if (result) {
            int newSize = delegate.size();
            // For example, a list of 2 that takes 3 new elements reaches 5, so totalSize grows by
            // 3.
            int delta = newSize - oldSize;
            root.totalSize += delta;
            if (oldSize == 0) {
                putDelegate();
            }
        }
        return result;
    }

    public final boolean addAll(Collection elements) {
        if (elements.isEmpty()) {
            return false;
        }
        int oldSize = size();
        boolean result = delegate.addAll(elements);
        if (result) {
            int newSize = delegate.size();
            int delta = newSize - oldSize;
            owner.totalSize += delta;
            if (oldSize == 0) {
                putDelegate();
            }
        }
        return result;
    }

    public final void clear() {
        int oldSize = size();
        // Returning early on an empty list skips both the count update and removeIfEmpty, since
        // nothing changed.
        if (oldSize == 0) {
            return;
        }
        delegate.clear();
        // Subtracts the whole previous size; clearing 4 elements lowers totalSize by 4.
        owner.totalSize -= oldSize;
        removeIfEmpty();
    }

    public final boolean contains(Object key) {
        refreshDelegate();
        return delegate.contains(key);
    }

    public final boolean containsAll(Collection c) {
        refreshDelegate();
        return delegate.containsAll(c);
    }

    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        refreshDelegate();
        // Delegates equality, so an ordinary list with the same elements in the same order
        // compares equal to this view.
        return delegate.equals(object);
    }

    public final Object get(int index) {
        refreshDelegate();
        return ((List) delegate).get(index);
    }

    public final int hashCode() {
        refreshDelegate();
        return delegate.hashCode();
    }

    public final int indexOf(Object key) {
        refreshDelegate();
        return ((List) delegate).indexOf(key);
    }

    public final Iterator iterator() {
        refreshDelegate();
        return new WrappedIterator(this);
    }

    public final int lastIndexOf(Object key) {
        refreshDelegate();
        return ((List) delegate).lastIndexOf(key);
    }

    public final ListIterator listIterator() {
        refreshDelegate();
        return new WrappedListIterator(this);
    }

    public final ListIterator listIterator(int index) {
        refreshDelegate();
        return new WrappedListIterator(this, index);
    }

    public final Object remove(int index) {
        refreshDelegate();
        Object result = ((List) delegate).remove(index);
        // A positional remove either removes or throws, so the count drops unconditionally; the
        // key may then leave the map.
        --root.totalSize;
        removeIfEmpty();
        return result;
    }

    public final boolean remove(Object key) {
        refreshDelegate();
        boolean result = delegate.remove(key);
        if (result) {
            --owner.totalSize;
            removeIfEmpty();
        }
        return result;
    }

    public final boolean removeAll(Collection c) {
        if (c.isEmpty()) {
            return false;
        }
        int oldSize = size();
        boolean result = delegate.removeAll(c);
        if (result) {
            int newSize = delegate.size();
            // The difference is negative here; shrinking from 5 to 2 elements subtracts 3 from
            // totalSize.
            int delta = newSize - oldSize;
            owner.totalSize += delta;
            removeIfEmpty();
        }
        return result;
    }

    public final boolean retainAll(Collection c) {
        // getClass() on a null argument throws NullPointerException before anything is changed.
        c.getClass();
        int oldSize = size();
        boolean result = delegate.retainAll(c);
        if (result) {
            int newSize = delegate.size();
            int delta = newSize - oldSize;
            owner.totalSize += delta;
            removeIfEmpty();
        }
        return result;
    }

    public final Object set(int index, Object element) {
        refreshDelegate();
        // Replacing an element keeps the size the same, so neither totalSize nor the map needs
        // updating.
        return ((List) delegate).set(index, element);
    }

    public final int size() {
        refreshDelegate();
        return delegate.size();
    }

    public final List subList(int fromIndex, int toIndex) {
        refreshDelegate();
        List wrapped = ((List) delegate).subList(fromIndex, toIndex);
        // A sub-list of a sub-list still takes the top-level view as its parent, so parent chains
        // stay one level deep.
        WrappedList topLevel = parent != null? parent : this;
        // The RandomAccess marker on the backing sub-list decides which view class wraps it.
        return wrapped instanceof RandomAccess? new RandomAccessWrappedList(root, key, wrapped, topLevel) :
                new WrappedList(root, key, wrapped, topLevel);
    }

    public final String toString() {
        refreshDelegate();
        return delegate.toString();
    }
}
