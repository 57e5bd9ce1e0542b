package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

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

    @Test
    public void sentinelAndCompletedContinuationCompareByTheirFields() {
        assertEquals(new NoneSentinel(), new NoneSentinel());
        assertEquals(Long.hashCode(412316860416L), new NoneSentinel().hashCode());

        CancelHandler handler = new CancelHandler() { };
        ArgFunction onCancellation = (first, second, third) -> null;
        Throwable cause = new RuntimeException("cancelled");
        CompletedContinuation dropped = new CompletedContinuation("r", handler, onCancellation, cause, 2 | 16);
        assertEquals(new CompletedContinuation("r", null, onCancellation, null, null), dropped);

        CompletedContinuation copy = CompletedContinuation.copy(dropped, handler, cause, 2);
        CompletedContinuation expected = new CompletedContinuation("r", null, onCancellation, null, cause);
        assertEquals(expected, copy);
        assertEquals(expected.hashCode(), copy.hashCode());
        assertSame(handler, CompletedContinuation.copy(dropped, handler, cause, 16).cancelHandler);
        assertNotEquals(expected, dropped);
    }
}
