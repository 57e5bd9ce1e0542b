package app.support

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.graphics.ColorUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The label colours for an image: the image's average colour decides; a light image gets black text
 * with a white shadow, a dark one white text with a black shadow. The completion and [label] are the
 * suspend lambda's.
 */
class ExtractColorsBlock(private val drawable: Drawable, completion: Continuation<*>?, private val label: Int) :
    suspend (CoroutineScope) -> LabelColors {
    override suspend fun invoke(scope: CoroutineScope): LabelColors {
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        val bounds = drawable.copyBounds()
        drawable.setBounds(0, 0, 8, 8)
        drawable.draw(Canvas(bitmap))
        drawable.bounds = bounds
        val pixels = IntArray(64)
        bitmap.getPixels(pixels, 0, 8, 0, 0, 8, 8)
        val average = Color.rgb(pixels.map { Color.red(it) }.average().toInt(), pixels.map { Color.green(it) }.average().toInt(),
            pixels.map { Color.blue(it) }.average().toInt())
        val light = ColorUtils.calculateLuminance(average) > 0.5
        val text = if (light) Color.BLACK else Color.WHITE
        return LabelColors(text, if (light) Color.WHITE else Color.BLACK, ColorUtils.setAlphaComponent(text, 0x40))
    }
}
