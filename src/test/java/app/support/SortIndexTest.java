package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The sort key: section order first, then the index within the section; hashing and naming of the
 * int-coded section.
 */
public class SortIndexTest {
    @Test
    public void sortsBySectionThenIndex() {
        List<SortIndex> keys = new ArrayList<>(Arrays.asList(
                new SortIndex(3, 0), new SortIndex(1, 5), new SortIndex(2, 1), new SortIndex(1, 2)));
        Collections.sort(keys);
        assertEquals(Arrays.asList(new SortIndex(1, 2), new SortIndex(1, 5), new SortIndex(2, 1), new SortIndex(3, 0)), keys);
        assertThrows(ClassCastException.class, () -> new SortIndex(1, 0).compareTo("1"));
    }

    @Test
    public void hashesByOrdinalAndPrintsTheSectionName() {
        assertEquals(67, new SortIndex(3, 5).hashCode());
        assertNotEquals(new SortIndex(2, 5), new SortIndex(3, 5));
        assertEquals("SortIndex(section=SPECIALS_SECTION, indexInSection=5)", new SortIndex(3, 5).toString());
        assertEquals("SortIndex(section=WITH_LETTER, indexInSection=0)", new SortIndex(1, 0).toString());
    }
}
