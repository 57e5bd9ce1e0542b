package dralalio.launcher.core;

import android.app.Application;
import android.preference.PreferenceManager;

import java.io.File;

import app.support.ApiRequests;
import app.support.BillingHolder;
import app.support.BillingWrapper;
import app.support.CoroutineScopeWrapper;
import app.support.CrashHandler;
import app.support.CrashReporter;
import app.support.CrashSettings;
import app.support.CredentialSource;
import app.support.DataCollector;
import app.support.DatabaseSetup;
import app.support.LauncherSuspendTask;
import app.support.MemoryManager;
import app.support.PlayBillingClient;
import app.support.PreferencesProvider;
import app.support.WeatherRepository;
import dralalio.launcher.niagarald.AuthService;
import dralalio.launcher.niagarald.NiagaraldClient;
import dralalio.launcher.niagarald.UserDataStore;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;

/**
 * The launcher's Application: it makes the memory manager, which registers itself here, installs
 * CrashHandler in front of the default uncaught-exception handler, opens the database and loads the
 * stored user data.
 */
public final class LauncherApplication extends Application {
    public MemoryManager memoryManager;
    /**
     * The database (a DatabaseHolder), opened by DatabaseSetup on an I/O thread as the app starts.
     */
    public Deferred<Object> database;
    /** The client of the launcher's server, set up from the launcher's settings. */
    public NiagaraldClient niagaraldClient;
    /** The app store's billing. */
    public BillingHolder billing;
    /**
     * The stored user data (a ResultBox), loaded by LauncherSuspendTask 0 on an I/O thread as the
     * app starts.
     */
    public Deferred<Object> userData;
    /**
     * The weather from the launcher's server, which LauncherSuspendTask 11 fetches.
     */
    public WeatherRepository weather;

    @Override
    public void onCreate() {
        super.onCreate();
        new MemoryManager(this);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(new CrashReporter(),
                new CrashSettings(new File(getFilesDir(), "crashes")),
                Thread.getDefaultUncaughtExceptionHandler(), new DataCollector(true)));
        this.database = BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DatabaseSetup(0, this));
        this.niagaraldClient = new NiagaraldClient(PreferenceManager.getDefaultSharedPreferences(this), new AuthService(),
                new File(getFilesDir(), "user_data.json"));
        this.billing = new BillingHolder(new BillingWrapper(new PlayBillingClient()));
        ApiRequests.settings = PreferenceManager.getDefaultSharedPreferences(this);
        PreferencesProvider preferences = () -> PreferenceManager.getDefaultSharedPreferences(this);
        this.userData = BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LauncherSuspendTask(this, preferences,
                        null, 0).invoke(new CoroutineScopeWrapper(scope.getCoroutineContext()), continuation));
        this.weather = new WeatherRepository(this, new UserDataStore(this.userData), new CredentialSource(new AuthService()),
                this.niagaraldClient.httpClient);
    }
}
