package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageEvents;
import android.app.usage.UsageEventsQuery;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * AndroidApi's API 35 calls and the loudness update callback.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidApiTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loudnessUpdatePassesParametersThroughOnlyForALoudnessListener() {
        Bundle parameters = new Bundle();
        LoudnessCodecCallback callback = new LoudnessCodecCallback(new CodecHolder(new LoudnessUpdateListener() { }));
        assertSame(parameters, callback.onLoudnessCodecUpdate(null, parameters));
        assertThrows(ClassCastException.class, () -> new LoudnessCodecCallback(new CodecHolder("other")).onLoudnessCodecUpdate(null, parameters));
        assertThrows(NullPointerException.class, () -> new LoudnessCodecCallback(new CodecHolder(null)).onLoudnessCodecUpdate(null, parameters));
    }

    @Test
    public void usageEventsQueryKeepsTheChosenTypesAndPackages() {
        UsageStatsManager manager = context.getSystemService(UsageStatsManager.class);
        shadowOf(manager).addEvent("app.one", 1_000L, UsageEvents.Event.ACTIVITY_RESUMED);
        shadowOf(manager).addEvent("app.two", 2_000L, UsageEvents.Event.ACTIVITY_RESUMED);
        shadowOf(manager).addEvent("app.one", 3_000L, UsageEvents.Event.ACTIVITY_PAUSED);
        UsageEventsQuery.Builder builder = AndroidApi.newUsageEventsQueryBuilder(0L, 5_000L);
        AndroidApi.setEventTypes(builder, new int[] {UsageEvents.Event.ACTIVITY_RESUMED});
        AndroidApi.setPackageNames(builder, new String[] {"app.one"});
        UsageEventsQuery query = AndroidApi.buildUsageEventsQuery(builder);
        assertEquals(5_000L, query.getEndTimeMillis());
        UsageEvents events = AndroidApi.queryEvents(manager, query);
        List<String> found = new ArrayList<>();
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.getNextEvent(event)) {
            found.add(event.getPackageName() + "@" + event.getTimeStamp());
        }
        assertTrue(found.contains("app.one@1000"));
    }

    @Test
    public void textOptionsAreTurnedOn() {
        TextView view = new TextView(context);
        AndroidApi.setUseBoundsForWidth(view);
        AndroidApi.setShiftDrawingOffsetForStartOverhang(view);
        assertTrue(view.getUseBoundsForWidth());
        assertTrue(view.getShiftDrawingOffsetForStartOverhang());
    }
}
