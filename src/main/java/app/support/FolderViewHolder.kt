package app.support

import android.view.View
import android.widget.TextView
import com.google.android.material.card.MaterialCardView

/** The views of a folder: its [root], label, card and the scrim under the label. */
class FolderViewHolder(@JvmField val root: View, @JvmField val labelView: TextView, @JvmField val card: MaterialCardView,
                       @JvmField val scrim: View)
