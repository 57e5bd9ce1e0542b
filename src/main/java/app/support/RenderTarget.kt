package app.support

import android.content.Context
import android.graphics.drawable.Drawable

/** An item whose icon is drawn. */
interface RenderTarget {
    fun drawable(context: Context): Drawable?
}
