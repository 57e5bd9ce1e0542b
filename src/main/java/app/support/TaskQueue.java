package app.support;

/** Takes tasks (a ThemeTask, a BatteryUpdateTask) and runs them in its order. */
public interface TaskQueue {
    void submit(Object task);
}
