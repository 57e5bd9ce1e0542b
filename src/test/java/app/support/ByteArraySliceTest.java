package app.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ByteArraySliceTest {
    private static final byte[] BYTES = {10, 11, 12, 13, 14, 15, 16, 17};

    @Test
    public void readsAndCopiesOnlyItsWindow() {
        ByteArraySlice slice = new ByteArraySlice(BYTES, 2, 4);
        assertEquals(4, slice.size());
        assertEquals(12, slice.byteAt(0));
        assertEquals(15, slice.byteAt(3));
        byte[] dest = new byte[4];
        slice.copyTo(4, dest);
        assertArrayEquals(new byte[]{12, 13, 14, 15}, dest);
    }

    @Test
    public void byteAtRefusesIndexesOutsideTheWindow() {
        ByteArraySlice slice = new ByteArraySlice(BYTES, 2, 4);
        assertEquals("Index > length: 4, 4",
                assertThrows(ArrayIndexOutOfBoundsException.class, () -> slice.byteAt(4)).getMessage());
        assertEquals("Index < 0: -1",
                assertThrows(ArrayIndexOutOfBoundsException.class, () -> slice.byteAt(-1)).getMessage());
    }
}
