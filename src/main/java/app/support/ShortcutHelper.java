package app.support;

import android.content.ComponentName;

public final class ShortcutHelper {
    private ShortcutHelper() {
    }

    /**
     * Runs the executor's task in place (the caller is on a background thread already) and
     * returns its result.
     */
    public static Object runTask(DispatcherTask executor) {
        return executor.task.invoke();
    }

    /**
     * Whether the component is the one the flattened name names.
     */
    public static boolean sameComponent(ComponentName component, String name) {
        return component != null && component.flattenToString().equals(name);
    }
}
