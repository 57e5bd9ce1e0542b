package app.support;

import android.content.ComponentName;

import java.util.Objects;

public final class ShortcutHelper {
    private ShortcutHelper() {
    }

    /**
     * Runs the executor's task in place (the caller is on a background thread already) and
     * returns its result.
     */
    public static Object runTask(Executor2 executor) {
        return executor.task.invoke();
    }

    public static boolean sameComponent(ComponentName first, ComponentName second) {
        return Objects.equals(first, second);
    }
}
