package dralalio.launcher.core;

import android.app.Application;
import android.preference.PreferenceManager;

import java.io.File;

import app.support.ApiRequests;
import app.support.AppContext;
import app.support.AppStartup;
import app.support.BillingHolder;
import app.support.BillingWrapper;
import app.support.CrashHandler;
import app.support.CrashReporter;
import app.support.CrashSettings;
import app.support.CredentialSource;
import app.support.DatabaseHolder;
import app.support.DataCollector;
import app.support.MemoryManager;
import app.support.MessageFormatter;
import app.support.PlayBillingClient;
import app.support.SyncCallbackImpl;
import app.support.SyncService;
import app.support.WeatherRepository;
import dralalio.launcher.niagarald.AuthService;
import dralalio.launcher.niagarald.NiagaraldClient;
import dralalio.launcher.niagarald.UserDataStore;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;

/**
 * The launcher's Application: it makes the memory manager, which registers itself here, installs
 * CrashHandler in front of the default uncaught-exception handler, starts the app's container and
 * then AppStartup, whose jobs open the database and load the stored user data.
 */
public final class LauncherApplication extends Application {
    public MemoryManager memoryManager;
    /**
     * The database (a DatabaseHolder), opened by AppStartup's database job as the app starts.
     */
    public Deferred<Object> database;

    /**
     * The opened database, waiting for AppStartup's database job if it hasn't ended yet.
     */
    public DatabaseHolder awaitDatabase() throws InterruptedException {
        return (DatabaseHolder) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> this.database.await(continuation));
    }
    /** The client of the launcher's server, set up from the launcher's settings. */
    public NiagaraldClient niagaraldClient;
    /** The app store's billing. */
    public BillingHolder billing;
    /**
     * The stored user data (a ResultBox), loaded by AppStartup's LauncherSuspendTask 0 job as the
     * app starts.
     */
    public Deferred<Object> userData;
    /**
     * The weather from the launcher's server, which LauncherSuspendTask 11 fetches.
     */
    public WeatherRepository weather;
    /** How the account's sync with the launcher's server, started with the app, ended. */
    public final SyncCallbackImpl sync = new SyncCallbackImpl();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        super.onCreate();
        new MemoryManager(this);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(new CrashReporter(),
                new CrashSettings(new File(getFilesDir(), "crashes")),
                Thread.getDefaultUncaughtExceptionHandler(), new DataCollector(true)));
        this.niagaraldClient = new NiagaraldClient(PreferenceManager.getDefaultSharedPreferences(this), new AuthService(),
                new File(getFilesDir(), "user_data.json"));
        this.billing = new BillingHolder(new BillingWrapper(new PlayBillingClient()));
        ApiRequests.settings = PreferenceManager.getDefaultSharedPreferences(this);
        AppContext.start(this);
        AppStartup startup = new AppStartup(this);
        this.database = (Deferred<Object>) startup.repository.database;
        this.userData = (Deferred<Object>) startup.repository.userData;
        this.weather = new WeatherRepository(this, new UserDataStore(this.userData), new CredentialSource(new AuthService()),
                this.niagaraldClient.httpClient);
        MessageFormatter.post(Dispatchers.getIO(), () -> new SyncService(this.niagaraldClient, this.sync).sync());
    }
}
