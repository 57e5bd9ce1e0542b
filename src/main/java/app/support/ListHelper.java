/*
 * Static helpers that count a list's items, leaving out a trailing item when one is present, and
 * that report whether the entry at a position is a header.
 */
package app.support;

public abstract class ListHelper {

    public static int countItems(ItemList list) {
        int size = list.getItems().size();
        // For example, 5 items with a trailing item count as 4.
        return list.hasTrailingItem() ? size - 1 : size;
    }

    // Positions past the end are clamped to the last item
    public static boolean isItemAt(ItemList list, int position) {
        int index;
        if (position >= list.getItems().size()) {
            index = list.getItems().size() - 1;
        } else {
            index = position;
        }
        return ((ListEntry) list.getItems().get(index)).isHeader();
    }
}
