package dralalio.launcher.core;

import android.app.Application;

import java.io.File;

import app.support.AppContext;
import app.support.CrashHandler;
import app.support.CrashReporter;
import app.support.CrashSettings;
import app.support.DataCollector;
import app.support.DatabaseSetup;
import app.support.MemoryManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;

/**
 * The launcher's Application: it makes the memory manager, which registers itself here, installs
 * CrashHandler in front of the default uncaught-exception handler and opens the database.
 */
public final class LauncherApplication extends Application {
    public MemoryManager memoryManager;
    /**
     * The database (a DatabaseHolder), opened by DatabaseSetup on an I/O thread as the app starts.
     */
    public Deferred<Object> database;

    @Override
    public void onCreate() {
        super.onCreate();
        new MemoryManager(this);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(new CrashReporter(),
                new CrashSettings(new File(getFilesDir(), "crashes")),
                Thread.getDefaultUncaughtExceptionHandler(), new DataCollector(true)));
        this.database = BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DatabaseSetup(0, this));
        AppContext.start(this);
    }
}
