package app.support

import android.view.View
import android.widget.ImageView

/** The views of an icon preview: the [previewView] that shows the icon and the [overlayView] over it. */
class IconPreviewHolder(@JvmField val rootView: View, @JvmField val previewView: ImageView, @JvmField val overlayView: View) {
    @JvmField
    val context = rootView.context

    companion object {
        /** Shows [drawable] in the preview. */
        @JvmStatic
        fun showDrawable(holder: IconPreviewHolder, drawable: android.graphics.drawable.Drawable, completion: Any?): Any? {
            holder.previewView.setImageDrawable(drawable)
            return UnitValue.INSTANCE
        }
    }
}
