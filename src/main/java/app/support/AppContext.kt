/*
 * Starts the app's Koin container for the process and then launches its first background work. Any
 * container already running is stopped first, and its coroutine scope is cancelled. The module
 * binds the application as the Context and lets DispatchFunction add its own definitions. It then
 * declares the remaining singletons, seven of which share one EnumMap keyed by Announcement. Once
 * started, it resolves the scope, gate, theme store and sync, and launches two coroutines.
 * container() reads GlobalContext, so start must run before it.
 */
package app.support

import android.content.Context
import dralalio.launcher.categorization.AppCategorizer
import dralalio.launcher.categorization.DefaultAppCategorizer
import dralalio.launcher.core.LauncherApplication
import dralalio.launcher.text.FontManager
import java.util.EnumMap
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * The app's container (Koin), started once as the application starts.
 */
object AppContext {
    /**
     * Starts the container with the application as its Context, the app's module (DispatchFunction
     * case 21) and the parts the start adds, then starts the sleep survey's gate and sync in the
     * app's scope. A new application in the same process (as under tests) replaces the
     * container and ends the old one's work.
     */
    @JvmStatic
    fun start(app: LauncherApplication): Koin {
        // The old scope is cancelled before stopKoin, because after stopKoin it can no longer be
        // looked up. The getOrNull calls let a first start, with no container or no registered
        // scope, skip this step.
        GlobalContext.getOrNull()?.getOrNull<CoroutineScopeWrapper>()?.cancel()
        // startKoin throws if a global Koin container is already started, so any earlier one is
        // stopped first.
        stopKoin()
        val koin = startKoin {
            modules(module {
                single<Context> { app }
                // These definitions share the module with the ones below. CoroutineScopeWrapper
                // and AppStartup, which later definitions get, are not declared in this block.
                DispatchFunction(21).dispatch(this)
                single { ThemeStore() }
                single { SleepSurveySync(get(), get()) }
                single { SleepSurveyChecks(get()) }
                single {
                    val checks: SleepSurveyChecks = get()
                    // The gate gets the checks' remote and local configs and also the checks
                    // object itself. The TimeProvider and TaskContext objects have empty bodies,
                    // so the interfaces' default members serve.
                    SleepSurveyGate(checks.remoteConfig, checks.localConfig, checks, object : TimeProvider {}, object : TaskContext {})
                }
                // The registry and the executor receive the container itself rather than resolved
                // values.
                single<ComponentRegistry> { DefaultComponentRegistry(getKoin()) }
                single<StepExecutor> { DefaultStepExecutor(getKoin()) }
                single { ComponentPipelineRunner() }
                single { LauncherConfig(get()) }
                // The repository is taken from AppStartup, so resolving it creates AppStartup
                // first.
                single { get<AppStartup>().repository }
                single { ThemeSetup(get()) }
                single { NotificationSetup(get()) }
                single { ShortcutSetup(get()) }
                single { WidgetSetup(get()) }
                single { AnalyticsSetup(get()) }
                single { CrashSetup(get()) }
                single { PermissionSetup(get()) }
                single { LocaleSetup(get()) }
                single { BootSetup(get()) }
                single { LateSetup(get()) }
                single { MainScreen({ MainScreenView() }, null, ScreenData(), ScreenHost()) }
                single { ScreenConfig() }
                single { FeatureFlags() }
                single { LegacyConfig() }
                single { MigrationHolder(MigrationState(get<CoroutineScopeWrapper>())) }
                single { StartupGate() }
                single { WindowController() }
                single<AppCategorizer> { DefaultAppCategorizer(get<CoroutineScopeWrapper>(), get()) }
                // All seven holders below receive this one map instance, so they share whatever
                // each puts in it.
                single { EnumMap<Announcement, Any>(Announcement::class.java) }
                single { StatisticsHolder(get<EnumMap<Announcement, Any>>()) }
                single { VotingHolder(get<EnumMap<Announcement, Any>>()) }
                single { ResultsHolder(get<EnumMap<Announcement, Any>>()) }
                single { MigrationFlag(get<EnumMap<Announcement, Any>>()) }
                single { LauncherHolder(get<EnumMap<Announcement, Any>>()) }
                single { SurveyHolder(get<EnumMap<Announcement, Any>>()) }
                single { TermsHolder(get<EnumMap<Announcement, Any>>()) }
                single { ServerFonts(get(), app.niagaraldClient.httpClient) }
                single {
                    // ServerFonts is a single, so both of its arguments here are the same
                    // instance. EventLoggerImpl is built directly and does not come from the
                    // container.
                    FontManager(get(), app, get(), DispatcherSet(get()), get<ServerFonts>(), get<CoroutineScopeWrapper>(), get(),
                        EventLoggerImpl(app), get<ServerFonts>())
                }
            })
        }.koin
        // Koin creates singles on first get, so these four lookups are where the scope, gate,
        // store and sync are built.
        val scope: CoroutineScopeWrapper = koin.get()
        val gate: SleepSurveyGate = koin.get()
        val store: ThemeStore = koin.get()
        val sync: SleepSurveySync = koin.get()
        // The survey status is worked out inside the app scope, so start returns without waiting
        // for it.
        scope.launch {
            store.post(if (gate.shouldShowSurvey()) SleepSurveyStatus.SLEEP_SURVEY_ENABLED else SleepSurveyStatus.SLEEP_SURVEY_DISABLED)
        }
        // The sync runs in its own coroutine, and nothing orders it against the status check
        // above.
        scope.launch { sync.syncSleepSurvey() }
        return koin
    }

    /** The started container, as AppStartup reads it. */
    @JvmStatic
    fun container(): ServiceGraph = ServiceGraph(GlobalContext.get())
}
