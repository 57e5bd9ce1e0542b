/*
 * Orders wrapped items first by two values taken from the item through PrimarySortSelector and
 * then SecondarySortSelector, and only when both tie, by the ComponentEntry comparator applied to
 * sortKey.
 */
package app.support;

import kotlin.comparisons.ComparisonsKt;

public final class SortedItem implements Comparable {
    public final ComponentEntry sortKey;
    public final ItemInfo item;

    public SortedItem(ComponentEntry sortKey, ItemInfo item) {
        this.sortKey = sortKey;
        this.item = item;
    }

    @Override
    public final int compareTo(Object o) {
        // Comparing against anything other than a SortedItem throws ClassCastException;
        // ComparisonsKt.compareValues orders a null value before any non-null one.
        var other = (SortedItem) o;
        var otherItem = other.item;
        var selectors = new Invokable[2];
        var primary = 0;
        selectors[0] = PrimarySortSelector.INSTANCE;
        selectors[1] = SecondarySortSelector.INSTANCE;
        // The first selector whose values differ decides the order
        for (int index = 0; index < 2; index++) {
            var selector = selectors[index];
            var compared = ComparisonsKt.compareValues((Comparable) selector.dispatch(this.item),
                    (Comparable) selector.dispatch(otherItem));
            if (compared != 0) {
                primary = compared;
                break;
            }
        }
        // Zero here means both selector values tied, so sortKey breaks the tie.
        if (primary != 0) {
            return primary;
        }
        ComponentEntry.Companion.getClass();
        return ComponentEntry.COMPARATOR.compare(sortKey, other.sortKey);
    }
}
