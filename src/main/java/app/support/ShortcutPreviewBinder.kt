package app.support

import android.view.View
import android.widget.TextView
import dralalio.launcher.R

/**
 * Binds the shortcut-preview dialog content: its text, inset by the spacing's grid steps.
 */
class ShortcutPreviewBinder(val spacing: DialogSpacing, val text: CharSequence) {
    fun bind(content: View) {
        val step = (8 * content.resources.displayMetrics.density).toInt()
        val view = content.findViewById<TextView>(R.id.preview_text)!!
        view.text = text
        view.setPaddingRelative(spacing.start * step, 0, spacing.end * step, 0)
    }
}
