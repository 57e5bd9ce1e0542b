package app.support

import android.content.Context
import android.graphics.drawable.Drawable

/** What a row shows and does, as its [RowHost] was configured; [title] is the built title span. */
data class TitleResult(
    val title: CharSequence,
    val subtitle: CharSequence?,
    val leftAction: Any?,
    val rightAction: Any?,
    val onTap: Any?,
    val caption: CharSequence?,
    val hint: CharSequence?,
    val dimmed: Boolean,
    val bold: Boolean,
    val footer: CharSequence?,
    val icon: (suspend (Context) -> Drawable?)?,
    val compact: Boolean,
    val visible: Boolean,
    val elevated: Boolean,
    val priority: Int,
    val onLongTap: Any?,
    val hasIcon: Boolean,
    val checked: Boolean?,
    val focused: Boolean,
    val pressed: Boolean
)
