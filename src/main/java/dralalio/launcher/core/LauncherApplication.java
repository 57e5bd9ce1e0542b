package dralalio.launcher.core;

import android.app.Application;

import java.io.File;

import app.support.AppContext;
import app.support.AppStartup;
import app.support.CrashHandler;
import app.support.CrashReporter;
import app.support.CrashSettings;
import app.support.DataCollector;
import app.support.MemoryManager;
import kotlinx.coroutines.Deferred;

/**
 * The launcher's Application: it makes the memory manager, which registers itself here, installs
 * CrashHandler in front of the default uncaught-exception handler, starts the app's container and
 * then AppStartup, whose database job opens the database.
 */
public final class LauncherApplication extends Application {
    public MemoryManager memoryManager;
    /**
     * The database (a DatabaseHolder), opened by AppStartup's database job as the app starts.
     */
    public Deferred<Object> database;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        super.onCreate();
        new MemoryManager(this);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(new CrashReporter(),
                new CrashSettings(new File(getFilesDir(), "crashes")),
                Thread.getDefaultUncaughtExceptionHandler(), new DataCollector(true)));
        AppContext.start(this);
        this.database = (Deferred<Object>) new AppStartup(this).repository.database;
    }
}
