/*
 * Orders items by ascending key id. Each argument is cast to DockItem, so any other type fails
 * with a ClassCastException.
 */
package app.support;

import java.util.Comparator;

/**
 * Case 18 orders dock items by their id.
 */
public final class ItemComparator implements Comparator<Object> {
    public final int caseId;

    public ItemComparator(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public int compare(Object first, Object second) {
        return Integer.compare(((DockItem) first).key.id, ((DockItem) second).key.id);
    }
}
