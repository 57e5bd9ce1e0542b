/*
 * Static one-line pass-through wrappers for java.time offset, formatter and month calls, and for
 * Android notification-channel, widget-provider and broadcast-receiver registration calls. Each
 * builder step returns the same builder, so steps chain before buildFormatter turns the result
 * into a formatter.
 */
package app.support;

import android.app.NotificationChannel;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.UserHandle;

import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.TemporalAccessor;
import java.util.List;

public abstract class PlatformHelper {
    /**
     * Zero offset prints as Z, others like +05:30.
     */
    public static String offsetToString(ZoneOffset o) { return o.toString(); }
    /**
     * Throws DateTimeException when the accessor carries no offset.
     */
    public static ZoneOffset offsetFrom(TemporalAccessor t) { return ZoneOffset.from(t); }
    public static DateTimeFormatterBuilder newFormatterBuilder() { return new DateTimeFormatterBuilder(); }
    public static DateTimeFormatterBuilder withOffsetId(DateTimeFormatterBuilder b) { return b.appendOffsetId(); }
    /**
     * Seconds print only when nonzero; zero offset prints Z.
     */
    public static DateTimeFormatterBuilder withIsoOffsetSeconds(DateTimeFormatterBuilder b) { return b.appendOffset("+HHmmss", "Z"); }
    /**
     * Zero offset prints +0000 instead of Z.
     */
    public static DateTimeFormatterBuilder withOffsetHhmm(DateTimeFormatterBuilder b) { return b.appendOffset("+HHMM", "+0000"); }
    /**
     * Affects only parsing of parts appended after this call.
     */
    public static DateTimeFormatterBuilder withCaseInsensitiveParsing(DateTimeFormatterBuilder b) { return b.parseCaseInsensitive(); }
    public static DateTimeFormatter buildFormatter(DateTimeFormatterBuilder b) { return b.toFormatter(); }
    public static int monthHash(YearMonth m) { return m.hashCode(); }
    /**
     * Compares year first, then month; sign gives the order.
     */
    public static int compareMonths(YearMonth a, YearMonth b) { return a.compareTo(b); }
    /**
     * An offset of +05:30 gives 19800.
     */
    public static int totalSeconds(ZoneOffset o) { return o.getTotalSeconds(); }

    // Reads ZoneOffset.UTC; the value itself is not used.
    public static void loadUtcOffset() {
        // Reading the static field forces ZoneOffset class initialization.
        ZoneOffset offset = ZoneOffset.UTC;
    }

    public static void silenceChannel(NotificationChannel c) {
        // Null sound and null audio attributes leave the channel with no sound.
        c.setSound(null, null);
    }
    public static void disableChannelLights(NotificationChannel c) {
        c.enableLights(false);
    }

    public static List installedWidgetProviders(AppWidgetManager m, String pkg, UserHandle u) {
        return m.getInstalledProvidersForPackage(pkg, u);
    }

    public static void registerPlainReceiver(Context c, BroadcastReceiver r, IntentFilter f, int flags) {
        c.registerReceiver(r, f, flags);
    }

    /**
     * Returns the current sticky intent matching the filter, or null if none.
     */
    public static Intent registerStickyReceiver(Context c, BroadcastReceiver r, IntentFilter f, int flags) {
        return c.registerReceiver(r, f, flags);
    }

    public static void registerBillingReceiver(Context c, BroadcastReceiver r, IntentFilter f, int flags) {
        // Only senders holding this permission reach the receiver; a null handler runs it on the
        // main thread.
        c.registerReceiver(r, f, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flags);
    }
}
