/*
 * Robolectric tests of ClockFormatter with a UTC ClockSettings, a ProviderHolder tick source and
 * the 12-hour setting under the US locale. The formatter registers with both dispatchers when it
 * is built. Each onTick formats the time without an AM/PM marker, then calls the formatter's own
 * listeners. A zone change shows only from the next tick.
 */
package app.support;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ClockFormatterTest {
    // 2021-03-04 15:07 UTC, a Thursday.
    private static final long TIME = 1614870420000L;

    private final Context context = RuntimeEnvironment.getApplication();
    private final ClockSettings settings = new ClockSettings(TimeZone.getTimeZone("UTC"));
    private final ProviderHolder ticks = new ProviderHolder();
    private Locale locale;

    @Before
    public void setUp() {
        locale = Locale.getDefault();
        // The default locale and the time_12_24 system setting fix the formats asserted below;
        // tearDown restores the old locale.
        Locale.setDefault(Locale.US);
        Settings.System.putString(context.getContentResolver(), "time_12_24", "12");
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    @Test
    public void aTickFormatsTheTimeWithoutMarkerThenTellsTheListeners() {
        ClockFormatter clock = new ClockFormatter(context, settings, ticks);
        List<String> seen = new ArrayList<>();
        clock.dispatcher.register((kotlin.jvm.functions.Function0<Unit>) () -> {
            seen.add(clock.formattedTime.toString());
            return Unit.INSTANCE;
        });
        assertEquals(List.of(clock), settings.dispatcher.listeners);
        assertEquals(List.of(clock), ticks.tickSource.listeners);

        clock.onTick(TIME);

        assertEquals(List.of("3:07"), seen);
        assertEquals("EEE, MMM d", clock.datePattern);
        // formatDate keeps the marker. Some formatters put a narrow no-break space before PM, so
        // it is replaced with a plain space.
        assertEquals("3:07 PM", clock.formatDate(TIME).toString().replace('\u202f', ' '));
    }

    @Test
    public void aNewZoneShowsFromTheNextTick() {
        ClockFormatter clock = new ClockFormatter(context, settings, ticks);
        clock.onTick(TIME);

        clock.setZone(TimeZone.getTimeZone("GMT+02:00"));
        // setZone alone leaves the formatted time at the UTC 3:07.
        assertEquals("3:07", clock.formattedTime.toString());
        clock.onTick(TIME);

        // 15:07 UTC plus two hours is 17:07, which shows as 5:07 in 12-hour form.
        assertEquals("5:07", clock.formattedTime.toString());
    }
}
