package app.support

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.ContextThemeWrapper
import dralalio.launcher.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TitleSpanBuilderTest {
    private val context = HostContext(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Launcher))

    private fun builder(configure: (RowHost) -> Unit) = TitleSpanBuilder(TitleScope(null), object : Executable {
        override fun invoke(host: Any?): Any? { configure(host as RowHost); return UnitValue.INSTANCE }
    })

    private fun icons(text: Spanned) = text.getSpans(0, text.length, IconSpan::class.java).map {
        Triple(text.getSpanStart(it), it.scale, it.tintWithText)
    }

    @Test
    fun appendIconCoversOneSpaceAndScalesLargeIcons() {
        val text = SpannableStringBuilder("A")
        TitleSpanBuilder.appendIcon(context, text, ColorDrawable(0), null, true)
        TitleSpanBuilder.appendIcon(context, text, ColorDrawable(0), R.attr.primaryColor, false)
        assertEquals("A    ", text.toString())
        // An untinted icon takes the text colour; one tinted by attribute keeps its tint.
        assertEquals(listOf(Triple(1, 1.8f, true), Triple(3, 1.2f, false)), icons(text))
        text.getSpans(0, text.length, IconSpan::class.java).forEach { assertEquals(1, text.getSpanEnd(it) - text.getSpanStart(it)) }
    }

    @Test
    fun titleHasProBadgeThenHostIconThenText() = runBlocking {
        val icon = ColorDrawable(0)
        val host = RowHost(builder {}, context, null).apply {
            title = "Dock"; hasIcon = true; largeIcon = true; this.icon = { _: Context -> icon as Drawable? }
        }
        val built = builder {}.buildTitle(context, host)
        assertEquals("    Dock", built.toString())
        assertEquals(listOf(Triple(0, 1.2f, false), Triple(2, 1.8f, true)), icons(built))
        // Neither the badge nor an icon: the title is the text alone; an icon giving null adds nothing.
        assertEquals("Dock", builder {}.buildTitle(context, RowHost(builder {}, context, null).apply { title = "Dock" }).toString())
        host.hasIcon = false; host.icon = { null }
        assertEquals("Dock", builder {}.buildTitle(context, host).toString())
    }

    @Test
    fun invokeRunsTheSinkAndKeepsLockAndEnabled() = runBlocking {
        val icon: suspend (Context) -> Drawable? = { ColorDrawable(0) }
        var seen: RowHost? = null
        val row = builder {
            seen = it
            it.title = "Grid"; it.subtitle = "4 columns"; it.icon = icon; it.priority = 3
            it.checked = true; it.lock = true; it.enabled = false; it.visible = false
        }
        assertTrue(row.isEnabled())
        val binding = row.invoke(context)
        assertSame(context, seen!!.context)
        assertSame(context, binding.state)
        assertSame(row, binding.builder)
        assertSame(row.scope, binding.scope)
        val result = binding.result
        assertEquals("  Grid", result.title.toString())
        assertEquals("4 columns", result.subtitle)
        assertSame(icon, result.icon)
        assertEquals(3, result.priority)
        assertEquals(true, result.checked)
        assertFalse(result.visible)
        assertFalse(result.hasIcon)
        assertTrue(row.lock)
        assertFalse(row.isEnabled())
        assertEquals("Ssm(t=***)", row.toString())
    }
}
