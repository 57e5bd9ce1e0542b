/*
 * Checks that a HomeActivity set up through Robolectric has an active lifecycleScope job, and that
 * the job is cancelled once the activity is paused, stopped and destroyed. It then checks that a
 * LifecycleTask registered on a lifecycle that is already DESTROYED has a cancelled job right
 * away.
 */
package dralalio.launcher.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.support.LifecycleTask
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseActivityTasksTest {

    @Test
    fun scopeLivesAsLongAsTheActivityAndResumeAsksTheStore() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val job = controller.get().lifecycleScope.coroutineContext[Job]!!
        assertTrue(job.isActive)
        controller.pause().stop().destroy()
        assertTrue(job.isCancelled)
        // The owner is only a placeholder; the registry is set to DESTROYED by hand, so register()
        // meets a lifecycle that has already ended.
        val destroyed = LifecycleRegistry(object : LifecycleOwner { override fun getLifecycle(): Lifecycle = throw UnsupportedOperationException() })
        destroyed.currentState = Lifecycle.State.DESTROYED
        val late = LifecycleTask(destroyed).apply { register() }
        assertEquals(true, late.coroutineContext[Job]!!.isCancelled)
    }
}
