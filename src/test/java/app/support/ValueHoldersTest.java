package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ValueHoldersTest {
    @Test
    public void nullSafeValueBoxesAResultAndReadsAFailureAsNull() {
        IllegalStateException error = new IllegalStateException("gone");
        FailureMarker failure = new FailureMarker(error);

        assertNull(NullSafeValue.unwrapSentinel(failure));
        assertEquals("apps", NullSafeValue.unwrapSentinel("apps"));
        assertEquals(new NullSafeValue("apps"), new NullSafeValue("apps"));
        assertNotEquals(new NullSafeValue("apps"), "apps");
        assertEquals("Success(apps)", new NullSafeValue("apps").toString());
        assertEquals("Failure(" + error + ")", new NullSafeValue(failure).toString());
    }
}
