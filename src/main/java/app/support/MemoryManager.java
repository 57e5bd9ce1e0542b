/*
 * Registers itself as the memory manager of the launcher's application object when built with that
 * context; with any other context it only reports an IllegalArgumentException and still
 * constructs.
 */
package app.support;

import android.content.Context;

import dralalio.launcher.core.LauncherApplication;

public final class MemoryManager implements MemoryCallbacks {

    public final MemoryStats memoryStats = new MemoryStats();

    public MemoryManager(Context context) {
        if (context instanceof LauncherApplication) {
            ((LauncherApplication) context).memoryManager = this;
            return;
        }
        ErrorReporter.report(
                new IllegalArgumentException("Context " + context + " is not LauncherApplication - can't do memory management")); }
}
