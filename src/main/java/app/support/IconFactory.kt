package app.support

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path

/**
 * Makes the launcher's icons at [iconSize] pixels: the background, then the foreground, drawn inside
 * the mask path, if any (given on a 100 x 100 grid). Layers of an adaptive icon are drawn at 1.5 times the
 * size, so that their middle two thirds show, as the platform draws them.
 */
class IconFactory(@JvmField val iconSize: Int) : IconRequest {
    fun toAdaptiveIcon(spec: IconSpec2): BitmapHolder {
        val bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        spec.path?.let {
            val mask = Path(it)
            mask.transform(Matrix().apply { setScale(iconSize / 100f, iconSize / 100f) })
            canvas.clipPath(mask)
        }
        val inset = if (spec.layered) -iconSize / 4 else 0
        for (layer in listOf(spec.background, spec.foreground)) {
            layer ?: continue
            layer.setBounds(inset, inset, iconSize - inset, iconSize - inset)
            layer.draw(canvas)
        }
        return BitmapHolder(bitmap)
    }

    companion object {
        /** The factory's icon for [spec]; the last three arguments are the callers' defaults. */
        @JvmStatic
        fun toAdaptiveIcon(factory: Any?, spec: IconSpec2, badge: Any?, badged: Boolean, defaults: Int): BitmapHolder =
            (factory as IconFactory).toAdaptiveIcon(spec)
    }
}
