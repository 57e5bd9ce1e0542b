@file:JvmName("InlineIconFactory")

package app.support

import android.content.Context
import android.graphics.drawable.Drawable

/** [drawable] as an inline icon, its own copy so that its size isn't shared with other users. */
fun InlineIcon.Companion.create(drawable: Drawable, context: Context): InlineIcon =
    InlineIcon(drawable.constantState?.newDrawable(context.resources)?.mutate() ?: drawable)
