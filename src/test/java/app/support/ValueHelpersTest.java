package app.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MapEntryLite;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlinx.datetime.internal.format.parser.NumberConsumptionError;

import org.junit.Test;

/**
 * Envelopes, item lists, paired index lists, the shared string map entries and parse messages.
 */
public class ValueHelpersTest {
    @Test
    public void envelopeExtractorUnwrapsThePayloadOnly() {
        Object payload = new Object();
        assertSame(payload, EnvelopeFieldExtractor.INSTANCE.apply(new ResponseEnvelope(payload)));
        assertThrows(ClassCastException.class, () -> EnvelopeFieldExtractor.INSTANCE.apply(payload));
    }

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

    @Test
    public void pairedListsStartAtZeroAndMustMatchInLength() {
        PairedRankSelect prefixed = new PairedRankSelect(new long[] {10, 20}, new long[] {3, 5});
        assertArrayEquals(new long[] {0, 10, 20}, prefixed.firstVector.toArray());
        assertArrayEquals(new long[] {0, 3, 5}, prefixed.secondVector.toArray());
        PairedRankSelect fromZero = new PairedRankSelect(new long[] {10, 20}, new long[] {0, 5});
        assertArrayEquals(new long[] {10, 20}, fromZero.firstVector.toArray());
        assertArrayEquals(new long[] {0, 5}, fromZero.secondVector.toArray());
        assertEquals(0, new PairedRankSelect(new long[0], new long[0]).secondVector.toArray().length);
        assertThrows(IllegalArgumentException.class, () -> new PairedRankSelect(new long[] {1}, new long[] {1, 2}));
    }

    private static byte[] written(MapEntryLite entry, String key, String value) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        entry.serializeTo(out, 1, key, value);
        out.flush();
        return bytes.toByteArray();
    }

    @Test
    public void sharedStringEntriesWriteBothSidesAsStrings() throws Exception {
        byte[] expected = {0x0A, 6, 0x0A, 1, 'a', 0x12, 1, 'b'};
        assertArrayEquals(expected, written(Defaults.defaultStringPair, "a", "b"));
        assertArrayEquals(expected, written(DefaultTypes.PAIR_TYPE, "a", "b"));
        assertEquals(expected.length, DefaultTypes.PAIR_TYPE.computeMessageSize(1, "a", "b"));
    }

    @Test
    public void expectedTokenMessageQuotesTheToken() {
        ExpectedTokenMessage message = new ExpectedTokenMessage();
        message.expectedToken = ";";
        assertEquals("expected ';'", message.errorMessage());
        assertEquals(new NumberConsumptionError.WrongConstant(";").errorMessage(), message.errorMessage());
    }

    @Test
    public void fieldStoreSetsOnceAndReportsAConflict() {
        NamedField hour = new NamedField("hour");
        FieldValueStore store = new FieldValueStore(hour);
        Object time = new Object();
        IllegalStateException unset = assertThrows(IllegalStateException.class, () -> store.getRequired(time));
        assertEquals("Field hour is not set", unset.getMessage());
        assertNull(store.replaceIfAbsent(time, 7));
        assertNull(store.replaceIfAbsent(time, 7));
        assertEquals(7, store.replaceIfAbsent(time, 8));
        assertEquals(7, store.getRequired(time));
    }
}
