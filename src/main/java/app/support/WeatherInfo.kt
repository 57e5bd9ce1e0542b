package app.support

import android.content.Context
import android.graphics.drawable.Drawable

/** The weather as text, with the icon of its kind (0: none). */
data class WeatherInfo(@JvmField val text: CharSequence, @JvmField val iconRes: Int) {
    fun loadIcon(context: Context): Drawable? = if (iconRes == 0) null else context.getDrawable(iconRes)
}
