/*
 * Keeps a Calendar and its formatted time text current for a clock display. The constructor builds
 * the Calendar in the configured time zone, derives the patterns and formats once. It then
 * registers with the settings dispatcher, with a content observer on the 12/24-hour system setting
 * and with a tick source. Each tick sets the Calendar to the given millis, reformats it with the
 * time pattern and posts a ClockUpdate on its own dispatcher. provide re-derives the patterns, and
 * setZone swaps the Calendar.
 */
package app.support;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class ClockFormatter implements TickListener, TimeZoneListener, ValueProvider, ClockFormatterContract, TimeFormatter {
    public static final ClockFormatterCompanion Companion = new ClockFormatterCompanion();
    public Calendar calendar;
    public String customPattern;
    public String datePattern;
    public final MemoryStats dispatcher;
    public final Context context;
    public CharSequence formattedTime;
    public String timePattern;

    public ClockFormatter(Context context, ClockConfig clockConfig, ClockProvider clockProvider) {
        this.context = context;
        this.dispatcher = new MemoryStats();
        Handler handler = new Handler(Looper.getMainLooper());
        TimeChangeObserver timeChangeObserver = new TimeChangeObserver(this, handler);
        this.calendar = Calendar.getInstance(((ClockSettings) clockConfig).timeZone);
        // This must run before the formatting below, because formatCalendar reads timePattern,
        // which is only set here.
        updatePatterns();
        Calendar calendar2 = this.calendar;
        if (calendar2 == null) {
            calendar2 = null;
        }
        this.formattedTime = formatCalendar(calendar2);
        ((ClockSettings) clockConfig).dispatcher.register(this);
        // Changes to the system 12/24-hour setting, including descendant URIs, go to
        // timeChangeObserver, which was built with this formatter and a main-looper Handler.
        Uri uriFor = Settings.System.getUriFor("time_12_24");
        context.getContentResolver().registerContentObserver(uriFor, true, timeChangeObserver);
        ((ProviderHolder) clockProvider).tickSource.register(this);
    }

    @Override // app.support.TickListener
    public final void onTick(long timeMillis) {
        updateTime(timeMillis);
    }

    public final CharSequence formatCalendar(Calendar calendar2) {
        CharSequence format;
        String str = this.timePattern;
        if (str == null) {
            str = null;
        }
        format = DateFormat.format(str, calendar2);
        return format;
    }

    public final CharSequence formatDate(long timeMillis) {
        CharSequence format;
        // Uses the full localized pattern, so unlike formatCalendar it keeps the AM/PM marker and
        // the spaces.
        String str = this.customPattern;
        if (str == null) {
            str = null;
        }
        format = DateFormat.format(str, timeMillis);
        return format;
    }

    @Override // app.support.ValueProvider
    public final Object provide(Key key) {
        updatePatterns();
        return UnitValue.INSTANCE;
    }

    @Override
    public final void setZone(TimeZone timeZone) {
        // Replaces the Calendar with a new one at the current instant; formattedTime keeps the old
        // text until the next updateTime.
        this.calendar = Calendar.getInstance(timeZone);
    }

    public final void updatePatterns() {
        Locale locale = Locale.getDefault();
        boolean is24Hour = DateFormat.is24HourFormat(this.context);
        String bestDateTimePattern = DateFormat.getBestDateTimePattern(locale, is24Hour ? "HH:mm" : "h:mm");
        this.customPattern = bestDateTimePattern;
        // Drops the AM/PM field 'a' and the spaces, so a 12-hour pattern such as "h:mm a" becomes
        // "h:mm".
        this.timePattern = StringUtils.replace(StringUtils.replace(bestDateTimePattern, "a", ""), " ", "");
        this.datePattern = DateFormat.getBestDateTimePattern(locale, "EEE, MMMd");
    }

    public final void updateTime(long timeMillis) {
        Calendar calendar2 = this.calendar;
        if (calendar2 == null) {
            calendar2 = null;
        }
        calendar2.setTimeInMillis(timeMillis);
        Calendar calendar3 = this.calendar;
        if (calendar3 == null) {
            calendar3 = null;
        }
        this.formattedTime = formatCalendar(calendar3);
        this.dispatcher.post(new ClockUpdate(26));
    }
}
