/*
 * Gives the current year, by a Calendar in the default time zone.
 */
package app.support;

import java.util.Calendar;

public final class CalendarUtils {
    private CalendarUtils() {
    }

    /** The current year. */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
