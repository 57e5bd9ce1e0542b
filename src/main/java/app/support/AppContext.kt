package app.support

import android.content.Context
import dralalio.launcher.core.LauncherApplication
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
        GlobalContext.getOrNull()?.getOrNull<CoroutineScopeWrapper>()?.cancel()
        stopKoin()
        val koin = startKoin {
            modules(module {
                single<Context> { app }
                DispatchFunction(21).dispatch(this)
                single { ThemeStore() }
                single { SleepSurveySync(get(), get()) }
                single { SleepSurveyChecks(get()) }
                single {
                    val checks: SleepSurveyChecks = get()
                    SleepSurveyGate(checks.remoteConfig, checks.localConfig, checks, object : TimeProvider {}, object : TaskContext {})
                }
                single<ComponentRegistry> { DefaultComponentRegistry(getKoin()) }
                single<StepExecutor> { DefaultStepExecutor(getKoin()) }
                single { ComponentPipelineRunner() }
            })
        }.koin
        val scope: CoroutineScopeWrapper = koin.get()
        val gate: SleepSurveyGate = koin.get()
        val store: ThemeStore = koin.get()
        val sync: SleepSurveySync = koin.get()
        scope.launch {
            store.post(if (gate.shouldShowSurvey()) SleepSurveyStatus.SLEEP_SURVEY_ENABLED else SleepSurveyStatus.SLEEP_SURVEY_DISABLED)
        }
        scope.launch { sync.syncSleepSurvey() }
        return koin
    }
}
