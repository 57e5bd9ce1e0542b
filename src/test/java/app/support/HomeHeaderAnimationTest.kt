package app.support

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeHeaderAnimationTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val scope = CoroutineScopeWrapper(EmptyCoroutineContext)

    /** Runs the block on the main thread's dispatcher, letting the main looper go on until it ends. */
    private fun runOnMain(block: (Continuation<Any?>) -> HomeHeaderAnimation) {
        val job = CoroutineScope(UiDispatcher.current).launch { suspendCoroutineUninterceptedOrReturn<Any?> { block(it).invoke(scope, it) } }
        val end = System.currentTimeMillis() + 10_000
        while (!job.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(job.isCompleted)
    }

    private fun <T : View> content(view: T, id: Int): T = view.also {
        it.id = id
        activity.setContentView(FrameLayout(activity).apply { addView(it) })
    }

    @Test
    fun headerTextIsRevealedAndLoadingAnimationFadesInBeforeTheAction() {
        val header = content(AppCompatTextView(activity), R.id.header_text_view)
        runOnMain { HomeHeaderAnimation(header.parent, "Good morning", it, 0) }
        assertEquals("Good morning" to View.VISIBLE, header.text.toString() to header.visibility)

        val animation = content(LottieAnimationView(activity), R.id.animation_view).apply { alpha = 0f }
        var performed: Any? = null
        val action = object : SuspendBlock(3, null), (Any?, Any?, Any?) -> Any? {
            override fun invokeSuspend(result: Any?) = result
            override fun invoke(title: Any?, view: Any?, completion: Any?): Any? = UnitValue.INSTANCE.also { performed = view }
        }
        val root = animation.parent as View
        runOnMain { HomeHeaderAnimation(root, action, TitleSuspendResult(), it) }
        assertEquals(1f to root, animation.alpha to performed)
    }

    @Test
    fun colourOverrideIsSelectedThenSaved() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        val selected = ArrayList<Any?>()
        val host = object : PickerHost {
            override fun selectItem(value: Any?, animate: Boolean) { selected.add(value) }
        }
        runBlock { HomeHeaderAnimation(ColorOption("blue"), ThemeColorPicker(host, preferences), ThemeColor(Color.BLUE), it, 2) }
        assertEquals(listOf<Any?>("blue"), selected)
        assertEquals(Color.BLUE, preferences.getInt("dralalio.launcher.key.THEME_COLOR_OVERRIDE", 0))
    }

    @Test
    fun updateTipWithoutAnUpdateStaysAndLabelColoursFollowTheImage() {
        val events = ArrayList<String>()
        val dismissed = ArrayList<TipType>()
        val controller = UpdateTipController(UpdateService(),
            UpdateTipController.PromptedVersion(PreferenceManager.getDefaultSharedPreferences(activity)),
            TipCard.Dismisser { type, _ -> dismissed.add(type) }, EventLogger { events.add(it) })
        runBlock { HomeHeaderAnimation(controller, TipContext(activity), TipCard(TipType.NEW_UPDATE_AVAILABLE, null, controller.tipManager), it, 5) }
        assertEquals(emptyList<Any>() to emptyList<Any>(), events to dismissed)

        val label = TextView(activity)
        val holder = WidgetViewHolder(FrameLayout(activity), label, MaterialCardView(activity), View(activity))
        runBlock { HomeHeaderAnimation(object : ItemBinder {}, ColorDrawable(Color.WHITE), holder, it, 8) }
        assertEquals(Color.BLACK to Color.WHITE, label.currentTextColor to label.shadowColor)
    }

    @Test
    fun homeActivityResultsComeThroughTheFlowWhileItIsCollected() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val results = ArrayList<Any?>()
        val job = CoroutineScope(Dispatchers.Unconfined).launch { home.activityResults.collect { results.add(it) } }
        home.startActivityForResult(Intent(Intent.ACTION_PICK), 7)
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivity, Activity.RESULT_OK, Intent("picked"))
        val result = results.single() as ResultHolder
        assertEquals(7 to Activity.RESULT_OK, result.first to result.second)
        job.cancel()
        assertTrue(!(home.resultSource.registry as ResultRegistry).dispatch(home, 7, Activity.RESULT_OK, null))
    }
}
