/*
 * Forwards each ListIterator call to the WrappedList delegate's own list iterator, reached through
 * getDelegateIterator, so every call first checks that the delegate is unchanged. set keeps the
 * owner's count; add raises it by one.
 */
package app.support;

import java.util.List;
import java.util.ListIterator;

/** ListIterator of a WrappedList; add keeps the owner's count and map entry right. */
public class WrappedListIterator extends WrappedIterator implements ListIterator {

    public WrappedListIterator(WrappedList list) {
        super(list);
    }

    public WrappedListIterator(WrappedList list, int index) {
        super(list, ((List) list.delegate).listIterator(index));
    }

    public final ListIterator getDelegateListIterator() {
        return (ListIterator) getDelegateIterator();
    }

    public final boolean hasPrevious() {
        return getDelegateListIterator().hasPrevious();
    }

    public final Object previous() {
        return getDelegateListIterator().previous();
    }

    public final int nextIndex() {
        return getDelegateListIterator().nextIndex();
    }

    public final int previousIndex() {
        return getDelegateListIterator().previousIndex();
    }

    public final void set(Object value) {
        getDelegateListIterator().set(value);
    }

    public final void add(Object value) {
        // Read before the add, since afterwards the list is never empty: adding to an empty list
        // takes the count up by one and calls putDelegate once.
        boolean wasEmpty = list.size() == 0;
        getDelegateListIterator().add(value);
        ++list.owner.totalSize;
        if (wasEmpty) {
            list.putDelegate();
        }
    }
}
