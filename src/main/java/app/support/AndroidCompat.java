/*
 * Static wrappers that each forward to a single Android platform call or java.time operation:
 * adaptive icons, vibration, pin requests, instant-app checks, notification channels, widget host
 * executors, dates, durations and instants. The class is abstract and holds no state; every member
 * is static.
 */
package app.support;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.appwidget.AppWidgetHostView;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.os.VibrationEffect;
import android.os.Vibrator;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Month;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.concurrent.Executor;

public abstract class AndroidCompat {

    public static Drawable background(AdaptiveIconDrawable drawable){
        return drawable.getBackground();
    }

    public static Drawable foreground(AdaptiveIconDrawable drawable){
        return drawable.getForeground();
    }

    /**
     * This is a plain cast: any other drawable type throws ClassCastException, and null comes back
     * as null. Check with isAdaptiveIconDrawable first; castToAdaptiveIcon and toPinItemRequest
     * behave the same way.
     */
    public static AdaptiveIconDrawable toAdaptiveIcon(Drawable drawable){
        return  (AdaptiveIconDrawable) drawable;
    }

    public static AdaptiveIconDrawable castToAdaptiveIcon(Object object) {
        return (AdaptiveIconDrawable) object;
    }

    public static void vibrate(Vibrator vibrator, VibrationEffect effect){
        vibrator.vibrate(effect);
    }

    public static LauncherApps.PinItemRequest toPinItemRequest(Parcelable p){
        return (LauncherApps.PinItemRequest) p;
    }

    public static Class<?> pinItemRequestClass() {
        return LauncherApps.PinItemRequest.class;
    }

    public static boolean isInstantApp(PackageManager packageManager){
        return packageManager.isInstantApp();
    }

    /**
     * Every call builds a channel with the same fixed id and high importance, so only the display
     * name varies; setChannelName renames an existing channel.
     */
    public static NotificationChannel newAvailabilityChannel(String name){
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void setChannelName(NotificationChannel channel, String name) {
        channel.setName(name);
    }

    /**
     * instanceof yields false for null, so this never throws.
     */
    public static boolean isAdaptiveIcon(Object obj) {
        return obj instanceof AdaptiveIconDrawable;
    }

    public static LocalDateTime toLocalDateTime(OffsetDateTime dateTime) {
        return dateTime.toLocalDateTime();
    }

    public static Month getMonth(LocalDate date) {
        return date.getMonth();
    }

    /**
     * ISO_LOCAL_DATE prints only the yyyy-MM-dd part, so the time fields of the argument are
     * dropped.
     */
    public static String formatIsoDate(LocalDateTime dateTime) {
        return dateTime.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public static void maxDate(){
        LocalDate date = LocalDate.MAX;
    }

    public static void minDate(){
        LocalDate date = LocalDate.MIN;
    }

    /**
     * Duration.plus and minus throw ArithmeticException when the result overflows.
     */
    public static Duration addDurations(Duration d1, Duration d2) {
        return d1.plus(d2);
    }

    public static Duration subtractDurations(Duration d1, Duration d2) {
        return d1.minus(d2);
    }

    public static boolean isAdaptiveIconDrawable(Drawable drawable){
        return drawable instanceof AdaptiveIconDrawable;
    }

    /**
     * The same moment viewed at offset zero, so its local fields read as UTC wall-clock time.
     */
    public static OffsetDateTime toUtcOffsetDateTime(Instant instant){
        return instant.atOffset(ZoneOffset.UTC);
    }

    /**
     * Seconds are floored: an instant half a second before the epoch gives epochSeconds -1 and
     * nanos 500000000, and the two together rebuild the instant.
     */
    public static long epochSeconds(Instant instant){
        return instant.getEpochSecond();
    }

    public static int dateHash(LocalDate date){
        return date.hashCode();
    }

    public static int nanos(Instant instant){
        return instant.getNano();
    }

    /**
     * Instant.plus and minus throw DateTimeException when the result leaves Instant's supported
     * range.
     */
    public static Instant addDuration(Instant d1, Duration d2){
        return d1.plus(d2);
    }

    public static Instant minusDuration(Instant d1, Duration d2){
        return d1.minus(d2);
    }

    public static Instant toInstant(Date date) {
        return date.toInstant();
    }

    public static void setExecutor(AppWidgetHostView config, Executor executor){
        config.setExecutor(executor);
    }



}
