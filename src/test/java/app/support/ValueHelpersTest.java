package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Item lists.
 */
public class ValueHelpersTest {
    private static ItemList list(boolean trailing, boolean... headers) {
        List<ListEntry> entries = new ArrayList<>();
        for (boolean header : headers) {
            entries.add(() -> header);
        }
        return new ItemList() {
            @Override
            public List getItems() {
                return entries;
            }

            @Override
            public boolean hasTrailingItem() {
                return trailing;
            }
        };
    }

    @Test
    public void listHelperCountsWithoutTheTrailingItemAndClampsPositions() {
        assertEquals(4, ListHelper.countItems(list(true, true, false, false, false, false)));
        assertEquals(5, ListHelper.countItems(list(false, true, false, false, false, false)));
        ItemList items = list(false, true, false, false, true);
        assertTrue(ListHelper.isItemAt(items, 0));
        assertFalse(ListHelper.isItemAt(items, 1));
        assertTrue(ListHelper.isItemAt(items, 9));
        assertThrows(IndexOutOfBoundsException.class, () -> ListHelper.isItemAt(list(false), 0));
    }
}
