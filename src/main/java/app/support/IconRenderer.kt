package app.support

import android.content.Context
import android.graphics.drawable.Drawable

/** Loads items' icons and draws them with the launcher's [factory]. */
class IconRenderer(@JvmField val factory: IconFactory) {
    fun render(drawable: Drawable): Drawable = factory.toAdaptiveIcon(LayeredIconSpec(drawable, null, false, 0))

    companion object {
        /** The target's icon as a LoadSuccess, or a LoadResult of nothing; the other arguments are the callers' defaults. */
        @JvmStatic
        fun loadIcon(context: Context, target: IconTargetBase, kind: Int, cached: Boolean, completion: Any?): LoadResult =
            target.drawable(context)?.let { LoadSuccess(it) } ?: object : LoadResult {}
    }
}
