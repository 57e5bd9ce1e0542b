package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

/**
 * The numeric helpers: unsigned order, closed ranges, remainders, edge ramps and size keyframes.
 */
public class NumberHelpersTest {
    @Test
    public void unsignedIntOrdersAndPrintsAboveTheSignedRange() {
        UnsignedInt max = new UnsignedInt(-1);
        assertTrue(max.compareTo(new UnsignedInt(1)) > 0);
        assertTrue(new UnsignedInt(Integer.MAX_VALUE).compareTo(new UnsignedInt(Integer.MIN_VALUE)) < 0);
        assertEquals("4294967295", max.toString());
        assertEquals(max, new UnsignedInt(-1));
    }

    @Test
    public void rangeIteratorYieldsCharsUpToTheEndThenThrows() {
        RangeIterator chars = new RangeIterator('a', 'e', 2);
        StringBuilder seen = new StringBuilder();
        while (chars.hasNext()) {
            seen.append((char) (Character) chars.next());
        }
        assertEquals("ace", seen.toString());
        assertThrows(NoSuchElementException.class, chars::next);
        assertFalse(new RangeIterator('e', 'a', 1).hasNext());
    }

    @Test
    public void rangeIteratorStepsIntsEitherWay() {
        List<Object> down = new ArrayList<>();
        RangeIterator ints = new RangeIterator(5, 1, -2);
        while (ints.hasNext()) {
            down.add(ints.next());
        }
        assertEquals(List.of(5, 3, 1), down);
        RangeIterator empty = new RangeIterator(5, 1, 1);
        assertFalse(empty.hasNext());
        assertThrows(NoSuchElementException.class, empty::nextInt);
        assertThrows(UnsupportedOperationException.class, new RangeIterator(1, 5, 2)::remove);
    }

    @Test
    public void remainderKeepsTheDividendsSign() {
        RemainderIntOp op = new RemainderIntOp();
        assertEquals(-1, op.remainder(-7, 3));
        assertEquals(1, op.stepSize(40));
        assertThrows(ArithmeticException.class, () -> op.remainder(1, 0));
    }

    @Test
    public void linearStepRampsClampsAndSteps() {
        assertEquals(0.5f, StepFunctions.linearStep(2f, 4f, 3f), 0f);
        assertEquals(1f, StepFunctions.linearStep(2f, 4f, 9f), 0f);
        assertEquals(0.25f, StepFunctions.linearStep(4f, 2f, 3.5f), 0f);
        assertEquals(0f, StepFunctions.linearStep(2f, 2f, 2f), 0f);
        assertEquals(1f, StepFunctions.linearStep(2f, 2f, 2.1f), 0f);
    }

    @Test
    public void edgeCoverageIsTheLowerOfFadeInAndFadeOut() {
        StepFunctions functions = new StepFunctions();
        GradientStop stop = new GradientStop(0.2f, 0.6f, 1f);
        assertEquals(0.5f, StepFunctions.edgeCoverage(functions, stop, 0.1f), 1e-6f);
        assertEquals(1f, StepFunctions.edgeCoverage(functions, stop, 0.4f), 0f);
        assertEquals(0.25f, StepFunctions.edgeCoverage(functions, stop, 0.9f), 1e-6f);
        assertThrows(NullPointerException.class, () -> StepFunctions.edgeCoverage(functions, null, 0f));
    }

    @Test
    public void sizeAtProgressEqualsByFloatBitsAndHashesLikeADataClass() {
        SizeAtProgress size = new SizeAtProgress(0.5f, 10f, Float.NaN);
        assertEquals(size, new SizeAtProgress(0.5f, 10f, Float.NaN));
        assertEquals(size.hashCode(), new SizeAtProgress(0.5f, 10f, Float.NaN).hashCode());
        assertNotEquals(new SizeAtProgress(0f, 1f, 1f), new SizeAtProgress(-0f, 1f, 1f));
        assertNotEquals(new SizeAtProgress(0f, 1f, 2f), new SizeAtProgress(0f, 2f, 1f));
        int expected = (Float.floatToIntBits(0.5f) * 31 + Float.floatToIntBits(10f)) * 31 + Float.floatToIntBits(3f);
        assertEquals(expected, new SizeAtProgress(0.5f, 10f, 3f).hashCode());
        assertEquals("SizeAtProgress(t=0.5, width=10.0, height=3.0)", new SizeAtProgress(0.5f, 10f, 3f).toString());
    }
}
