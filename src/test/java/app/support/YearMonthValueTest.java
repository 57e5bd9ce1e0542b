package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.time.YearMonth;

import org.junit.Test;

/**
 * The year-month value: range check, order, equality and its ISO text.
 */
public class YearMonthValueTest {
    @Test
    public void badMonthFailsAsAnIllegalArgument() {
        assertThrows(IllegalArgumentException.class, () -> new YearMonthValue(2024, 13));
        assertEquals(new YearMonthValue(YearMonth.of(2024, 2)), new YearMonthValue(2024, 2));
    }

    @Test
    public void ordersByYearThenMonthAndEqualsByMonth() {
        assertTrue(new YearMonthValue(2023, 12).compareTo(new YearMonthValue(2024, 1)) < 0);
        assertNotEquals(new YearMonthValue(2024, 1), new YearMonthValue(2024, 2));
        assertNotEquals(new YearMonthValue(2024, 1), YearMonth.of(2024, 1));
        assertEquals(YearMonth.of(2024, 1).hashCode(), new YearMonthValue(2024, 1).hashCode());
        assertThrows(ClassCastException.class, () -> new YearMonthValue(2024, 1).compareTo(YearMonth.of(2024, 1)));
    }

    @Test
    public void printsIsoYearAndMonth() {
        assertEquals("2024-03", new YearMonthValue(2024, 3).toString());
        assertEquals("0987-11", new YearMonthValue(987, 11).toString());
        assertEquals("+12345-01", new YearMonthValue(12345, 1).toString());
        assertEquals("-0001-06", new YearMonthValue(-1, 6).toString());
    }
}
