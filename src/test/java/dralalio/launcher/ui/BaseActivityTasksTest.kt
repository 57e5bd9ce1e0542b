package dralalio.launcher.ui

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.support.ActivityHost
import app.support.DialogState
import app.support.LifecycleTask
import app.support.TaskRunner
import dralalio.launcher.R
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BaseActivityTasksTest {
    @Test
    fun usageDialogShowsThroughActivityHost() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val state = DialogState()
        TaskRunner("Screen time", state, 0L, 1).dispatch(ActivityHost(activity))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertSame(dialog, state.parent)
        assertTrue(dialog.findViewById<TextView>(R.id.usage_since)!!.text.startsWith("Since "))
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(state.parent)
    }

    @Test
    fun scopeLivesAsLongAsTheActivityAndResumeAsksTheStore() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val job = controller.get().lifecycleScope.coroutineContext[Job]!!
        assertTrue(job.isActive)
        controller.pause().stop().destroy()
        assertTrue(job.isCancelled)
        val destroyed = LifecycleRegistry(object : LifecycleOwner { override fun getLifecycle(): Lifecycle = throw UnsupportedOperationException() })
        destroyed.currentState = Lifecycle.State.DESTROYED
        val late = LifecycleTask(destroyed).apply { register() }
        assertEquals(true, late.coroutineContext[Job]!!.isCancelled)
    }
}
