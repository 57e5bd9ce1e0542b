package app.support

import android.content.Context
import android.graphics.drawable.Drawable

/** An item whose icon is loaded from what it names. */
abstract class IconTargetBase : IconTarget {
    abstract fun loadDrawable(context: Context): Drawable?
}
