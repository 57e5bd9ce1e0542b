package app.support;

import android.content.SharedPreferences;

/**
 * The launcher's parts that its settings switches reach: the tint settings, the queue that runs
 * theme and battery tasks, the preferences, the battery monitor and the widget host.
 */
public class LauncherContext {
    public final TintSettings tintSettings;
    public final Object themeStore;
    public final SharedPreferences preferences;
    public final BatteryMonitor batteryMonitor;
    public final Object widgetHost;

    /**
     * The notifications that batching would hold (an ItemRepository), and the TaskQueue that shows
     * the launcher's dialogs; set by the part that has them.
     */
    public Object repository;
    public Object target;

    public LauncherContext(TintSettings tintSettings, Object themeStore, SharedPreferences preferences,
            BatteryMonitor batteryMonitor, Object widgetHost) {
        this.tintSettings = tintSettings;
        this.themeStore = themeStore;
        this.preferences = preferences;
        this.batteryMonitor = batteryMonitor;
        this.widgetHost = widgetHost;
    }
}
