package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * PlatformHelper's offset formats and receivers, and AndroidCompat's icons, channel and time
 * helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeAndNotificationHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static DateTimeFormatter offsetFormat(boolean seconds) {
        java.time.format.DateTimeFormatterBuilder builder = PlatformHelper.withCaseInsensitiveParsing(PlatformHelper.newFormatterBuilder());
        return PlatformHelper.buildFormatter(seconds ? PlatformHelper.withIsoOffsetSeconds(builder) : PlatformHelper.withOffsetHhmm(builder));
    }

    @Test
    public void offsetFormatsPrintAndParseAsDocumented() {
        DateTimeFormatter seconds = offsetFormat(true);
        assertEquals("+0530", seconds.format(ZoneOffset.ofHoursMinutes(5, 30)));
        assertEquals("+01", seconds.format(ZoneOffset.ofHours(1)));
        assertEquals("Z", seconds.format(ZoneOffset.UTC));
        assertEquals(ZoneOffset.UTC, PlatformHelper.offsetFrom(seconds.parse("z")));
        assertEquals("+0000", offsetFormat(false).format(ZoneOffset.UTC));
        DateTimeFormatter id = PlatformHelper.buildFormatter(PlatformHelper.withOffsetId(PlatformHelper.newFormatterBuilder()));
        assertEquals(-9000, PlatformHelper.totalSeconds(PlatformHelper.offsetFrom(id.parse("-02:30"))));
        assertTrue(PlatformHelper.compareMonths(YearMonth.of(2024, 1), YearMonth.of(2023, 12)) > 0);
    }

    @Test
    public void stickyReceiverGetsTheCurrentStickyIntentAndBillingReceiverNeedsThePermission() {
        context.sendStickyBroadcast(new Intent("test.STICKY").putExtra("level", 7));
        List<String> received = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent.getAction());
            }
        };
        Intent sticky = PlatformHelper.registerStickyReceiver(context, receiver, new IntentFilter("test.STICKY"), Context.RECEIVER_NOT_EXPORTED);
        assertEquals(7, sticky.getIntExtra("level", 0));
        assertNull(PlatformHelper.registerStickyReceiver(context, receiver, new IntentFilter("test.NONE"), Context.RECEIVER_NOT_EXPORTED));
        PlatformHelper.registerPlainReceiver(context, receiver, new IntentFilter("test.PLAIN"), Context.RECEIVER_NOT_EXPORTED);
        PlatformHelper.registerBillingReceiver(context, receiver, new IntentFilter("test.BILLING"), Context.RECEIVER_EXPORTED);
        context.sendBroadcast(new Intent("test.PLAIN"));
        context.sendBroadcast(new Intent("test.BILLING"));
        ShadowLooper.idleMainLooper();
        assertTrue(received.contains("test.PLAIN"));
        assertFalse(received.contains("test.BILLING"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST");
        context.sendBroadcast(new Intent("test.BILLING"));
        ShadowLooper.idleMainLooper();
        assertTrue(received.contains("test.BILLING"));
    }

    @Test
    public void availabilityChannelIsLoudUntilSilenced() {
        NotificationChannel channel = AndroidCompat.newAvailabilityChannel("Play services");
        assertEquals("com.google.android.gms.availability", channel.getId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        AndroidCompat.setChannelName(channel, "Updates");
        PlatformHelper.silenceChannel(channel);
        PlatformHelper.disableChannelLights(channel);
        assertEquals("Updates", channel.getName());
        assertNull(channel.getSound());
        assertFalse(channel.shouldShowLights());
    }

    @Test
    public void adaptiveIconLayersAreReadOnlyFromAdaptiveIcons() {
        Drawable back = new ColorDrawable(1);
        Drawable front = new ColorDrawable(2);
        Object icon = new AdaptiveIconDrawable(back, front);
        assertTrue(AndroidCompat.isAdaptiveIcon(icon));
        assertSame(back, AndroidCompat.background(AndroidCompat.castToAdaptiveIcon(icon)));
        assertSame(front, AndroidCompat.foreground(AndroidCompat.toAdaptiveIcon((Drawable) icon)));
        assertFalse(AndroidCompat.isAdaptiveIconDrawable(back));
        assertThrows(ClassCastException.class, () -> AndroidCompat.toAdaptiveIcon(back));
    }

    @Test
    public void timeHelpersKeepUtcAndSplitSeconds() {
        Instant instant = Instant.ofEpochSecond(86_400L, 5);
        assertEquals(ZoneOffset.UTC, AndroidCompat.toUtcOffsetDateTime(instant).getOffset());
        assertEquals("1970-01-02", AndroidCompat.formatIsoDate(AndroidCompat.toLocalDateTime(AndroidCompat.toUtcOffsetDateTime(instant))));
        assertEquals(86_400L, AndroidCompat.epochSeconds(instant));
        assertEquals(5, AndroidCompat.nanos(instant));
        assertEquals(instant, AndroidCompat.minusDuration(AndroidCompat.addDuration(instant, Duration.ofHours(3)), Duration.ofHours(3)));
        assertEquals(Duration.ofMinutes(1), AndroidCompat.subtractDurations(AndroidCompat.addDurations(Duration.ofMinutes(2), Duration.ofMinutes(1)), Duration.ofMinutes(2)));
        assertThrows(ArithmeticException.class, () -> AndroidCompat.addDurations(Duration.ofSeconds(Long.MAX_VALUE), Duration.ofSeconds(1)));
        assertEquals(LocalDateTime.of(2024, 3, 1, 0, 0).getMonth(), AndroidCompat.getMonth(LocalDateTime.of(2024, 3, 1, 0, 0).toLocalDate()));
    }
}
