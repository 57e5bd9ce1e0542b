package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The measurement event bridge: events reach the delegate; a failing delegate is logged through the
 * service's logger, or dropped when the service has none.
 */
@RunWith(RobolectricTestRunner.class)
public class EventListenerBridgeTest {
    @Test
    public void forwardsEventsToTheDelegate() {
        List<String> seen = new ArrayList<>();
        Bundle params = new Bundle();
        new EventListenerBridge(new AppMeasurementDynamiteService(), (t, b, o, n) -> seen.add(t + " " + (b == params) + " " + o + " " + n))
                .onEvent(42L, params, "app", "open");
        assertEquals(List.of("42 true app open"), seen);
    }

    @Test
    public void logsAFailingDelegateThroughTheServiceLogger() {
        EventDelegate failing = (t, b, o, n) -> { throw new RemoteException("gone"); };
        AppMeasurementDynamiteService service = new AppMeasurementDynamiteService();
        new EventListenerBridge(service, failing).onEvent(1L, null, "app", "open");

        service.mB7VFnJ7aNQIOJOFvB6 = new ServiceLogger(new LogEntry("FA"));
        new EventListenerBridge(service, failing).onEvent(1L, null, "app", "open");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FA");
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("Event listener threw exception", logs.get(0).msg);
        assertEquals("gone", logs.get(0).throwable.getMessage());

        service.mB7VFnJ7aNQIOJOFvB6 = new ServiceLogger(null);
        assertThrows(IllegalStateException.class, () -> new EventListenerBridge(service, failing).onEvent(1L, null, "app", "open"));
    }
}
