package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.json.Json;

import org.junit.Test;

public class SerializersTest {
    @Test
    public void doubleSerializerWidensAnyNumberAndReadsADouble() {
        assertEquals("3.0", Json.Default.encodeToString(DoubleSerializer.INSTANCE, 3));
        assertEquals(2.5, Json.Default.decodeFromString(DoubleSerializer.INSTANCE, "2.5"));
        assertEquals("kotlin.Double", DoubleSerializer.INSTANCE.getDescriptor().getSerialName());
    }

    @Test
    public void arrayListSerializerWritesAndReadsEachElementInOrder() {
        ArrayListSerializer serializer = new ArrayListSerializer(DoubleSerializer.INSTANCE);
        assertEquals("[1.5,2.0]", Json.Default.encodeToString(serializer, List.of(1.5, 2)));
        Object read = Json.Default.decodeFromString(serializer, "[0.5,-1.0,4.0]");
        assertTrue(read instanceof ArrayList);
        assertEquals(List.of(0.5, -1.0, 4.0), read);
        assertEquals(List.of(), Json.Default.decodeFromString(serializer, "[]"));
    }
}
