package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class NetworkHeadersTest {
    @Test
    public void getHeaderFindsTheLastValueWhateverTheCaseOfTheName() {
        NetworkHeaders headers = new NetworkHeaders(Map.of("content-type", List.of("text/plain", "image/png")));
        assertEquals("image/png", headers.getHeader("Content-Type"));
        assertNull(headers.getHeader("Accept"));
        assertNull(NetworkHeaders.INSTANCE.getHeader("content-type"));
    }

    @Test
    public void headersWithTheSameMapAreEqual() {
        NetworkHeaders headers = new NetworkHeaders(Map.of("accept", List.of("*/*")));
        assertEquals(new NetworkHeaders(Map.of("accept", List.of("*/*"))), headers);
        assertEquals(Map.of("accept", List.of("*/*")).hashCode(), headers.hashCode());
        assertNotEquals(NetworkHeaders.INSTANCE, headers);
        assertEquals("NetworkHeaders(data={})", NetworkHeaders.INSTANCE.toString());
    }
}
