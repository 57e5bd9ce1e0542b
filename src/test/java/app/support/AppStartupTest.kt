/*
 * Robolectric tests of the application's start: the Koin-built AppStartup and its repository, the
 * database it opens, the version stored, the main screen, and the sleep survey flag. Tests read
 * state through the default preferences and the Koin container. Tests that call app.onCreate again
 * restart with the preferences they have just written.
 */
package app.support

import android.os.Looper
import android.preference.PreferenceManager
import dralalio.launcher.core.LauncherApplication
import dralalio.launcher.savesystem.Database
import java.util.EnumMap
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartupTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * This is a getter, so each use reads whichever container is current, including after
     * app.onCreate runs again.
     */
    private val koin get() = AppContext.container().koin
    private val version = "dralalio.launcher.key.VERSION_NAME"
    private val surveyFlag = "dralalio.launcher.key.SLEEP_SURVEY_ENABLED"

    /** Runs what the start queued on the main thread (its four jobs). */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun startRunsItsJobsRegistersItselfAndShowsTheScreen() {
        val startup = koin.get<AppStartup>()
        assertSame(startup.repository, koin.get<StartupRepository>())
        assertSame(startup.repository.database, app.database)
        // Started from the main thread, the jobs have run by the time the start returns.
        assertTrue(startup.repository.preferences.isCompleted && startup.repository.config.isCompleted)
        assertTrue(app.database.getCompleted() is DatabaseHolder)
        assertTrue(koin.getOrNull<StateHolder>() != null)
        assertTrue(AnimatorScale.observer != null)
        // A first start, with no version stored, stores 1406 under the version key.
        assertEquals(1406, prefs.getInt(version, 0))
        val screen = koin.get<MainScreen>()
        assertTrue(screen.shown && screen.scope.started && screen.presenter.controller === screen.controller)
        assertSame(screen, (screen.host as ScreenHost).container.view.screen)
        assertTrue(koin.get<StartupGate>().passed)
        assertFalse(koin.get<WindowController>().visible)
        assertEquals(Announcement.entries.toSet(), koin.get<EnumMap<Announcement, Any>>().keys)
        // The weekly maintenance, never run before, runs in the app's scope and records its time.
        runBlocking { withTimeout(5000) { while (prefs.getLong("dralalio.launcher.key.LAST_MAINTENANCE_WORK_TIME", 0) == 0L) kotlinx.coroutines.delay(10) } }
    }

    @Test
    fun anotherVersionMigratesWithoutWritingAndSetupHoldsTheScreen() {
        // commit writes synchronously, so both values are in place before onCreate runs.
        prefs.edit().putInt(version, 1300).putBoolean("dralalio.launcher.key.SETUP_NEEDED", true).commit()
        app.onCreate()
        val startup = koin.get<AppStartup>()
        // The stored 1300 stays: a start from another version does not rewrite the key.
        assertEquals(1300, prefs.getInt(version, 0))
        // Forcing the lazy deferred state yields a toggle that is off.
        assertFalse(((startup.deferredState as Lazy<*>).value as ToggleState).on)
        assertFalse(koin.get<MainScreen>().shown)
        // While setup is needed, the main screen stays hidden and the window controller is visible
        // instead.
        assertTrue(koin.get<WindowController>().visible)
    }

    @Test
    fun theContainersDatabaseIsTheOneTheStartOpened() {
        // idle runs the start's queued main-thread jobs, so the database deferred is complete
        // before runBlocking awaits it.
        idle()
        assertSame(runBlocking { (app.database.await() as DatabaseHolder).database }, koin.get<Database>())
    }

    @Test
    fun enabledSleepSurveyClearsItsFlagSoTheNextStartTurnsItOff() {
        // withTimeout bounds each sync to five seconds, so a hung call fails the test instead of
        // blocking it.
        val first = runBlocking { withTimeout(5000) { koin.get<SleepSurveySync>().syncSleepSurvey() } }
        assertEquals(SleepSurveyStatus.SLEEP_SURVEY_ENABLED, first)
        // The read uses true as its default, so passing shows that false was written, not merely
        // absent.
        assertFalse(prefs.getBoolean(surveyFlag, true))
        app.onCreate()
        val next = runBlocking { withTimeout(5000) { koin.get<SleepSurveySync>().syncSleepSurvey() } }
        // After the restart, the cleared flag makes the sync report disabled, and the flag stays
        // false.
        assertEquals(SleepSurveyStatus.SLEEP_SURVEY_DISABLED, next)
        assertFalse(prefs.getBoolean(surveyFlag, true))
    }
}
