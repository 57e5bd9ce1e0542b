package app.support

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

/** An icon with a badge drawn over it. */
class OverlayIcon(icon: Drawable, badge: Drawable) : LayerDrawable(arrayOf(icon, badge))
