package app.support

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

object DrawableFactory {
    /** A drawable of an icon: a drawable as it is, a bitmap drawn at the resources' density. */
    @JvmStatic
    fun create(value: Any?, resources: Resources): Drawable = value as? Drawable ?: BitmapDrawable(resources, value as Bitmap)
}
