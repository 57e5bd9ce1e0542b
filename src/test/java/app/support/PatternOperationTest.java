package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import java.time.DayOfWeek;
import java.time.Month;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import dralalio.launcher.R;
import kotlin.Unit;
import kotlinx.datetime.UtcOffset;
import kotlinx.datetime.format.DateTimeComponents;
import kotlinx.datetime.format.DateTimeFormat;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;

@RunWith(RobolectricTestRunner.class)
public class PatternOperationTest {
    private final Application context = RuntimeEnvironment.getApplication();

    private static Object run(int kind, Object target) {
        return new PatternOperation(kind).dispatch(target);
    }

    private static DateTimeFormat<UtcOffset> offsetFormat(int kind) {
        return UtcOffset.Companion.Format(builder -> {
            run(kind, builder);
            return Unit.INSTANCE;
        });
    }

    private static UtcOffset offset(String iso) {
        return UtcOffset.Formats.INSTANCE.getISO().parse(iso);
    }

    private static final DateTimeFormat<DateTimeComponents> DATE_TIME = DateTimeComponents.Companion.Format(builder -> {
        run(6, builder);
        return Unit.INSTANCE;
    });

    @Test
    public void offsetFormatsPrintZeroAsZAndLeaveOutZeroMinutesAndSeconds() {
        DateTimeFormat<UtcOffset> basic = offsetFormat(0);
        assertEquals("Z", basic.format(UtcOffset.Companion.getZERO()));
        assertEquals("+0530", basic.format(offset("+05:30")));
        assertEquals("-03", basic.format(offset("-03:00")));
        assertEquals(offset("+05:30:15"), basic.parse("+053015"));
        assertEquals(UtcOffset.Companion.getZERO(), basic.parse("Z"));

        DateTimeFormat<UtcOffset> colons = offsetFormat(1);
        assertEquals("+05:30", colons.format(offset("+05:30")));
        assertEquals("+05:30:15", colons.format(offset("+05:30:15")));
        assertNull(colons.parseOrNull("+0530"));
    }

    @Test
    public void dateTimeFormatReadsRfc1123AndItsLenientForms() {
        DateTimeComponents parsed = DATE_TIME.parse("Sun, 06 Nov 1994 08:49:37 GMT");
        assertEquals(DayOfWeek.SUNDAY, parsed.getDayOfWeek());
        assertEquals(Integer.valueOf(6), parsed.getDayOfMonth());
        assertEquals(Month.NOVEMBER, parsed.getMonth());
        assertEquals(Integer.valueOf(1994), parsed.getYear());
        assertEquals(Integer.valueOf(37), parsed.getSecond());
        assertEquals(UtcOffset.Companion.getZERO(), parsed.toUtcOffset());

        // No weekday, '-' separators, a month number, a two-digit year, no seconds, an offset.
        DateTimeComponents lenient = DATE_TIME.parse("6-11-94 08:49 +0130");
        assertEquals(Integer.valueOf(11), lenient.getMonthNumber());
        assertEquals(Integer.valueOf(1994), lenient.getYear());
        assertEquals(Integer.valueOf(0), lenient.getSecond());
        assertEquals(offset("+01:30"), lenient.toUtcOffset());
        assertEquals(UtcOffset.Companion.getZERO(), DATE_TIME.parse("Sun,6 Nov 1994 08:49 UT").toUtcOffset());
        assertNull(DATE_TIME.parseOrNull("Sun, 6 Nov 1994 08:49 CET"));

        assertEquals("Sun, 6 Nov 1994 08:49 GMT", DATE_TIME.format(DATE_TIME.parse("Sun, 6 Nov 1994 08:49:00 GMT")));
        assertEquals("Sun, 6 Nov 1994 08:49:37 +0130", DATE_TIME.format(DATE_TIME.parse("Sun, 06 Nov 1994 08:49:37 +0130")));
    }

    @Test
    public void keyframesAreReportedInOrder() {
        ProgressListener listener = new ProgressListener();
        run(24, listener);
        assertEquals(2, listener.steps.size());
        assertEquals(5, listener.steps.get(0).first);
        assertEquals(6, listener.steps.get(1).first);
        assertEquals(0.1F, listener.steps.get(1).fraction, 0F);
    }

    @Test
    public void helpLinkOpensInTheBrowser() {
        run(25, new View(this.context));
        Intent started = Shadows.shadowOf(this.context).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://help.app.example/article/59-klwp-integration", started.getDataString());
    }

    @Test
    public void weatherLocationDialogsAreFilledIn() {
        ActivityHost notice = new ActivityHost(this.context);
        run(26, notice);
        assertEquals(this.context.getText(R.string.weather_location), notice.title);
        assertEquals("WEATHER_LOCATION", notice.tag);
        assertEquals(this.context.getText(R.string.weather_location_notice), notice.message);
        assertEquals(this.context.getText(R.string.button_okay), notice.buttons.get(0).text);

        ActivityHost turnOn = new ActivityHost(this.context);
        run(27, turnOn);
        assertEquals(this.context.getText(R.string.turn_on_location_title), turnOn.title);
        assertEquals(this.context.getText(R.string.turn_on_location_message), turnOn.message);
        ActivityHost.DialogButton button = turnOn.buttons.get(0);
        assertEquals(this.context.getText(R.string.button_change_settings), button.text);
        assertEquals(3, button.spacing.end);
        assertNull(turnOn.onDismiss);
    }

    @Test
    public void categoriesAreReadFromTheSecondArray() {
        JsonElement reply = Json.Default.parseToJsonElement("[\"q\", [\"news\", 7, true], [\"x\"]]");
        assertEquals(List.of("news", "7", "true"), run(28, reply));

        IllegalArgumentException notArray = assertThrows(IllegalArgumentException.class,
                () -> run(28, Json.Default.parseToJsonElement("[\"q\", {\"a\": 1}]")));
        assertTrue(notArray.getMessage().endsWith("JsonObject is not a JsonArray"));
        assertThrows(IllegalArgumentException.class, () -> run(28, Json.Default.parseToJsonElement("{}")));
        assertThrows(IllegalArgumentException.class, () -> run(28, Json.Default.parseToJsonElement("[\"q\", [[1]]]")));
    }

    @Test
    public void otherKindsLowercaseWithoutTheDeviceLocale() {
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            assertEquals("shard-i", run(-1, "Shard-I"));
            assertEquals("abc", run(29, "ABC"));
        } finally {
            Locale.setDefault(before);
        }
    }
}
