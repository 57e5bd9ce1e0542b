package app.support;

/** A task that shows or hides the battery line, for the launcher's task queue; kind names the task. */
public final class BatteryUpdateTask {
    public final LauncherContext owner;
    public final boolean showBattery;
    public final int kind;

    public BatteryUpdateTask(LauncherContext owner, boolean showBattery, int kind) {
        this.owner = owner;
        this.showBattery = showBattery;
        this.kind = kind;
    }
}
