/*
 * Pairs each notification category with the platform's Notification.category string and a fixed
 * integer code, and exposes both through getters and every constant through getEntries.
 */
package dralalio.launcher.notification;

import android.app.Notification;

import java.util.Arrays;
import java.util.List;

/**
 * A notification's category: its name in Notification.category and the number stored for it.
 */
public enum NotificationCategory {
    /**
     * NONE pairs the empty string with 0. The codes then run from 1 to 20 in declaration order, so
     * each constant's code equals its ordinal().
     */
    NONE("", 0),
    CALL(Notification.CATEGORY_CALL, 1),
    MESSAGE(Notification.CATEGORY_MESSAGE, 2),
    EMAIL(Notification.CATEGORY_EMAIL, 3),
    EVENT(Notification.CATEGORY_EVENT, 4),
    PROMO(Notification.CATEGORY_PROMO, 5),
    ALARM(Notification.CATEGORY_ALARM, 6),
    PROGRESS(Notification.CATEGORY_PROGRESS, 7),
    SOCIAL(Notification.CATEGORY_SOCIAL, 8),
    ERROR(Notification.CATEGORY_ERROR, 9),
    TRANSPORT(Notification.CATEGORY_TRANSPORT, 10),
    SYSTEM(Notification.CATEGORY_SYSTEM, 11),
    SERVICE(Notification.CATEGORY_SERVICE, 12),
    REMINDER(Notification.CATEGORY_REMINDER, 13),
    RECOMMENDATION(Notification.CATEGORY_RECOMMENDATION, 14),
    STATUS(Notification.CATEGORY_STATUS, 15),
    NAVIGATION(Notification.CATEGORY_NAVIGATION, 16),
    MISSED_CALL(Notification.CATEGORY_MISSED_CALL, 17),
    WORKOUT(Notification.CATEGORY_WORKOUT, 18),
    LOCATION_SHARING(Notification.CATEGORY_LOCATION_SHARING, 19),
    STOPWATCH(Notification.CATEGORY_STOPWATCH, 20);

    private final String asString;
    private final int asInt;

    NotificationCategory(String asString, int asInt) {
        this.asString = asString;
        this.asInt = asInt;
    }

    /**
     * values() returns a new array on each call, so each list is separate. Arrays.asList makes it
     * fixed-size: set works, but add or remove throws UnsupportedOperationException.
     */
    public static List<NotificationCategory> getEntries() {
        return Arrays.asList(values());
    }

    public String getAsString() {
        return this.asString;
    }

    public int getAsInt() {
        return this.asInt;
    }
}
