/*
 * Checks that tintDrawable tints only the drawable it returns. A second drawable built from the
 * same constant state keeps its white fill.
 */
package app.support

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** AppUtils' drawable tint. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppUtilsTest {
    @Test
    fun tintReachesOnlyTheMutatedDrawable() {
        val original = GradientDrawable().apply { setColor(Color.WHITE); setSize(4, 4) }
        val sibling = original.constantState!!.newDrawable()
        val tinted = tintDrawable(original, Color.RED)
        // scaleDrawableToBitmap renders the 4 by 4 drawable; pixel (1, 1) lies inside its fill.
        assertEquals(Color.RED, scaleDrawableToBitmap(tinted).getPixel(1, 1))
        assertEquals(Color.WHITE, scaleDrawableToBitmap(sibling).getPixel(1, 1))
    }
}
