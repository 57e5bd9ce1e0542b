package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingToggleHandlerTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("toggles", Context.MODE_PRIVATE);
    private final List<String> calls = new ArrayList<>();
    private final List<Object> queued = new ArrayList<>();
    private final LauncherContext owner = new LauncherContext(() -> calls.add("save"),
            (TaskQueue) queued::add, prefs, () -> calls.add("refresh"),
            (WidgetHost) () -> calls.add("reload"));

    private Object toggle(int kind, Boolean enabled) {
        return new SettingToggleHandler(owner, kind).invoke(new PanelState(), null, enabled);
    }

    @Test
    public void switchesStoreTheirStateUnderTheirKeys() {
        assertSame(UnitValue.INSTANCE, toggle(2, true));
        toggle(3, false);
        toggle(6, true);
        toggle(7, true);
        assertTrue(prefs.getBoolean("dralalio.launcher.key.SHOW_CLOCK", false));
        assertFalse(prefs.getBoolean("dralalio.launcher.key.SHOW_CALENDAR", true));
        assertTrue(prefs.getBoolean("dralalio.launcher.key.BATCH_SILENT_NOTIFICATIONS", false));
        assertTrue(prefs.getBoolean("dralalio.launcher.key.EXCLUDE_CONVERSATIONS_FROM_BATCH", false));
    }

    @Test
    public void batteryTaskGetsTheStoredValueNotTheSwitchValue() {
        toggle(8, true);
        prefs.edit().putBoolean("dralalio.launcher.key.SHOW_BATTERY", true).commit();
        toggle(8, false);
        assertFalse(((BatteryUpdateTask) queued.get(0)).showBattery);
        assertTrue(((BatteryUpdateTask) queued.get(1)).showBattery);
        assertEquals(2, ((BatteryUpdateTask) queued.get(1)).kind);
    }
}
