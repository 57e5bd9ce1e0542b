package app.support

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.ColorUtils

object ScrimDrawables {
    /** A scrim that fades from clear at the top to [color] at [alpha] (0 to 255) at the bottom. */
    @JvmStatic
    fun create(color: Int, alpha: Int): Drawable =
        GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(0, ColorUtils.setAlphaComponent(color, alpha)))
}
