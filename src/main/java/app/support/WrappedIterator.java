package app.support;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Iterator of a multimap view. Over a WrappedList it walks the values and keeps the owner's count
 * and map entry right on remove; over a WrappedAsMap it walks the entries as live list views, and
 * remove drops the key with all its values.
 */
public class WrappedIterator implements Iterator {

    public final WrappedList list;

    public final WrappedAsMap asMap;

    public final Iterator delegateIterator;

    // The list's delegate when this iterator began; a later switch means the view was replaced.
    public final Collection originalDelegate;

    // The values of the entry last returned over a WrappedAsMap.
    public Collection collection;

    public WrappedIterator(WrappedList list) {
        this(list, ((List) list.delegate).listIterator());
    }

    public WrappedIterator(WrappedList list, Iterator iterator) {
        this.list = list;
        asMap = null;
        delegateIterator = iterator;
        originalDelegate = list.delegate;
    }

    public WrappedIterator(WrappedAsMap asMap) {
        list = null;
        this.asMap = asMap;
        delegateIterator = asMap.map.entrySet().iterator();
        originalDelegate = null;
    }

    public final void validateIterator() {
        list.refreshDelegate();
        if (list.delegate != originalDelegate) {
            throw new ConcurrentModificationException();
        }
    }

    public final Iterator getDelegateIterator() {
        validateIterator();
        return delegateIterator;
    }

    public final boolean hasNext() {
        if (list != null) {
            validateIterator();
        }
        return delegateIterator.hasNext();
    }

    public final Object next() {
        if (list != null) {
            validateIterator();
            return delegateIterator.next();
        }
        Map.Entry entry = (Map.Entry) delegateIterator.next();
        collection = (Collection) entry.getValue();
        return asMap.wrapEntry(entry);
    }

    public final void remove() {
        delegateIterator.remove();
        if (list != null) {
            --list.owner.totalSize;
            list.removeIfEmpty();
        } else {
            asMap.owner.totalSize -= collection.size();
            collection.clear();
            collection = null;
        }
    }
}
