package dralalio.launcher.core;

import android.app.Application;

import java.io.File;

import app.support.CrashHandler;
import app.support.CrashReporter;
import app.support.CrashSettings;
import app.support.DataCollector;
import app.support.MemoryManager;

/**
 * The launcher's Application: it makes the memory manager, which registers itself here, and
 * installs CrashHandler in front of the default uncaught-exception handler.
 */
public final class LauncherApplication extends Application {
    public MemoryManager memoryManager;

    @Override
    public void onCreate() {
        super.onCreate();
        new MemoryManager(this);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(new CrashReporter(),
                new CrashSettings(new File(getFilesDir(), "crashes")),
                Thread.getDefaultUncaughtExceptionHandler(), new DataCollector(true)));
    }
}
