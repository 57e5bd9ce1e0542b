package app.support;

/** Watches the battery for the home screen's battery line. */
public interface BatteryMonitor {
    /** Reads the battery state again. */
    void refresh();
}
