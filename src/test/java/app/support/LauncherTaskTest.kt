/*
 * Checks that a pending rate-prompt request stored in default preferences is handled when the home
 * activity is set up. The request flag is removed and a last-shown time is recorded.
 */
package app.support

import android.preference.PreferenceManager
import dralalio.launcher.core.LauncherApplication
import dralalio.launcher.ui.HomeActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherTaskTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication

    @Test
    fun askedForRatePromptRunsTheReviewWhenHomeResumes() {
        val settings = PreferenceManager.getDefaultSharedPreferences(app)
        settings.edit().putBoolean("rate_prompt_requested", true).commit()
        // setup() takes the activity through create, start and resume.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertTrue(!settings.contains("rate_prompt_requested"))
        // Any positive time passes; 0 is the default read back when nothing was stored.
        assertTrue(settings.getLong("dralalio.launcher.key.LAST_RATE_PROMPT_SHOWN_DATE", 0) > 0)
        // The review stand-in has nothing to show, so no dialog activity starts.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
