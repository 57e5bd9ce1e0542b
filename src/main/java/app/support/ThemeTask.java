package app.support;

/** A task on the launcher's theme, for its task queue; kind names the task. */
public final class ThemeTask {
    public final LauncherContext owner;
    public final int kind;

    public ThemeTask(LauncherContext owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
