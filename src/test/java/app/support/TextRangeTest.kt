package app.support

import android.content.Context
import android.view.View
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** TextRange's jobs: its bracketed text, the audio-object-type code, the overlay colour style, the bounds capture. */
@RunWith(RobolectricTestRunner::class)
class TextRangeTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun onlyKindZeroPrintsPositionAndLength() {
        assertEquals("TextRange[position = 3, length = 4]", TextRange(3, 4, 0).toString())
        assertTrue(TextRange(3, 4, 1).toString().startsWith("app.support.TextRange@"))
    }

    @Test
    fun lengthMapsToItsCodeOrZero() {
        assertEquals(10, TextRange(0, 2, 0).mapLengthToCode())
        assertEquals(1073741824, TextRange(0, 22, 0).mapLengthToCode())
        assertEquals(16, TextRange(0, 42, 0).mapLengthToCode())
        assertEquals(0, TextRange(0, 7, 0).mapLengthToCode())
    }

    @Test
    fun overlayIsBlendedOverTheAccentOrTheGreyFallback() = runBlocking {
        val style = TextRange(object : LauncherHost { override val context = app })
        assertEquals(0xFF757575.toInt(), style.length)
        val black = style.resolveColors(object : ThemeColorSource { override fun accentColor(): Int? = 0xFF000000.toInt() })
        assertEquals(ColorSet(0xFF545454.toInt(), 0xFF545454.toInt(), 0xFF545454.toInt()), black)
        val fallback = style.resolveColors(object : ThemeColorSource { override fun accentColor(): Int? = null })
        // 0x75 + (0xFF - 0x75) * 84 / 255 rounds to 0xA2 on each channel.
        assertEquals(0xFFA2A2A2.toInt(), fallback.primary)
    }

    @Test
    fun captureBoundsKeepsLeftAndTop() {
        val view = View(app).apply { layout(5, 7, 20, 30) }
        val range = TextRange(0)
        range.captureBounds(object : ItemHolder { override val view = view })
        assertEquals(5, range.position)
        assertEquals(7, range.length)
    }
}
