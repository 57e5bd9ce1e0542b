package app.support

import android.view.View
import android.widget.TextView

/** The views of a widget: its [root], label, card and the scrim under the label. */
class WidgetViewHolder(@JvmField val root: View, @JvmField val labelView: TextView, @JvmField val card: View, @JvmField val scrim: View)
