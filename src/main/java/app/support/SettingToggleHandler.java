/*
 * A three-argument callback whose kind, fixed at construction, picks one settings action when
 * invoked. Only the third argument, the Boolean, is read. Kinds 2, 3, 6 and 7 write it to
 * preferences under a fixed key. Every other kind ignores its value and triggers a save, refresh,
 * reload or queued task on the owner. Each call returns UnitValue.INSTANCE.
 */
package app.support;

import android.view.View;

public final class SettingToggleHandler implements ArgFunction {

    /**
     * Kinds 0 through 7 each have their own branch, and any other value runs the battery branch.
     */
    public final int kind;
    public final LauncherContext owner;

    public SettingToggleHandler(LauncherContext owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        int kind = this.kind;
        PanelState panelState = (PanelState) arg0;
        View overlay = (View) arg1;
        Boolean enabled = (Boolean) arg2;
        boolean checked;

        switch (kind) {
            // Unboxing here reads the value only to use it, so a null enabled throws
            // NullPointerException before the save.
            case 0: enabled.booleanValue();
                owner.tintSettings.save();
                break;
            case 1: {
                enabled.booleanValue();
                LauncherContext owner = this.owner;
                ((TaskQueue) owner.themeStore).submit(
                        new ThemeTask(owner, 4));
                break;
            }
            // Auto-unboxing also rejects null; for example, true stores true under the clock key.
            case 2: checked = enabled;
                MessageFormatter.putBoolean(owner.preferences, "dralalio.launcher.key.SHOW_CLOCK", checked);
                break;
            case 3: checked = enabled;
                MessageFormatter.putBoolean(owner.preferences, "dralalio.launcher.key.SHOW_CALENDAR", checked);
                break;
            case 4: enabled.booleanValue();
                owner.batteryMonitor.refresh();
                break;
            case 5: enabled.booleanValue();
                ((WidgetHost) owner.widgetHost).reload();
                break;
            case 6: checked = enabled;
                MessageFormatter.putBoolean(owner.preferences, "dralalio.launcher.key.BATCH_SILENT_NOTIFICATIONS", checked);
                break;
            case 7: checked = enabled;
                MessageFormatter.putBoolean(owner.preferences, "dralalio.launcher.key.EXCLUDE_CONVERSATIONS_FROM_BATCH", checked);
                break;
            // Uses the stored battery flag, defaulting to false, instead of the argument, and
            // hands it to a task run through themeStore.
            default: {
                enabled.booleanValue();
                LauncherContext owner = this.owner;
                boolean showBattery = owner.preferences.getBoolean("dralalio.launcher.key.SHOW_BATTERY", false);
                MessageFormatter.runOn(owner.themeStore,
                        new BatteryUpdateTask(owner, showBattery, 2));
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
