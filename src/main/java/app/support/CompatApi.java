/*
 * Static one-line wrappers that each forward to an Android framework call (canvas clipping,
 * hardware canvas locking, launcher shortcut intents, notification channels, color conversion) or
 * a java.time operation (parsing, temporal queries, date and zone building, type tests). None
 * keeps state, and each returns what the wrapped call returns, so its exceptions pass through
 * unchanged.
 */
package app.support;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.IntentSender;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.SurfaceHolder;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.Month;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQueries;
import java.time.temporal.TemporalQuery;

public abstract class CompatApi {

  public static void clipOutRect(Canvas canvas, RectF rect) {
    canvas.clipOutRect(rect);
  }

  /**
   * The canvas must later be posted back to the holder with unlockCanvasAndPost.
   */
  public static Canvas lockHardwareCanvas(SurfaceHolder surfaceHolder) {
    return surfaceHolder.lockHardwareCanvas();
  }

  /**
   * Throws DateTimeParseException when the text does not match the formatter.
   */
  public static TemporalAccessor parseTemporal(String text, DateTimeFormatter formatter) {
    return formatter.parse(text);
  }

  public static TemporalQuery<LocalTime> localTimeQuery() {
    return TemporalQueries.localTime();
  }

  /**
   * Returns 1 for January through 12 for December.
   */
  public static int monthValue(Month month) {
    return month.getValue();
  }

  public static boolean isZonedDateTime(Object value) {
    return value instanceof ZonedDateTime;
  }

  public static IntentSender getShortcutConfigIntent(LauncherApps launcherApps, LauncherActivityInfo activityInfo) {
    return launcherApps.getShortcutConfigActivityIntent(activityInfo);
  }

  public static TemporalQuery<ZoneId> zoneQuery() {
    return TemporalQueries.zone();
  }

  public static boolean isInstant(Object value) {
    return value instanceof Instant;
  }

  public static int toArgb(Color color) {
    return color.toArgb();
  }

  /**
   * Returns null when no channel with that id exists.
   */
  public static NotificationChannel channelOf(NotificationManager manager, String channelId) {
    return manager.getNotificationChannel(channelId);
  }

  public static boolean isLocalDate(Object value) {
    return value instanceof LocalDate;
  }

  /**
   * Returns 1 for Monday through 7 for Sunday.
   */
  public static int dayOfWeekValue(DayOfWeek dayOfWeek) {
    return dayOfWeek.getValue();
  }

  public static NotificationChannel fcmFallbackChannel(NotificationManager manager) {
    // Uses the same id as createFcmFallbackChannel, so the channel created there is the one found
    // here.
    return manager.getNotificationChannel("fcm_fallback_notification_channel");
  }

  public static boolean isOffsetDateTime(Object value) {
    return value instanceof OffsetDateTime;
  }

  public static ZoneOffset utcOffset() {
    return ZoneOffset.UTC;
  }

  /**
   * For a local time in a daylight-saving gap or overlap, java.time adjusts the time or picks an
   * offset.
   */
  public static ZonedDateTime zonedDateTimeOf(LocalDate date, LocalTime time, ZoneId zone) {
    return ZonedDateTime.of(date, time, zone);
  }

  public static boolean isLocalDateTime(Object value) {
    return value instanceof LocalDateTime;
  }

  public static LocalDateTime startOfDayLocalDateTime(LocalDate date) {
    return date.atStartOfDay();
  }

  public static NotificationChannel createFcmFallbackChannel(String name) {
    return new NotificationChannel("fcm_fallback_notification_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
  }

  /**
   * For the zone and localTime queries, returns null when the accessor lacks that information.
   */
  public static Object query(TemporalAccessor accessor, TemporalQuery<?> query) {
    return accessor.query(query);
  }

  public static ZonedDateTime ofInstantUtc(Instant instant) {
    return ZonedDateTime.ofInstant(instant, utcOffset());
  }

  /**
   * Throws ClassCastException for any other type; null passes through.
   */
  public static LocalTime toLocalTime(Object value) {
    return (LocalTime)value;
  }

  public static ZoneId toZoneId(Object zone) {
    return (ZoneId)zone;
  }

  /**
   * Throws DateTimeException when the accessor cannot be turned into an instant.
   */
  public static Instant instantFrom(TemporalAccessor accessor) {
    return Instant.from(accessor);
  }
}
