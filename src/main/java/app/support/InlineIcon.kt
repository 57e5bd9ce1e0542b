package app.support

import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper

/** An icon drawn within a line of text, as an IconSpan sizes it. */
class InlineIcon(drawable: Drawable) : DrawableWrapper(drawable) {
    companion object
}
