package app.support

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * A list or settings row being configured: a [TitleSpanBuilder]'s sink sets these, and the builder
 * reads them into its [TitleResult]. [hasIcon] puts the Pro badge before the title; [icon], when
 * set, loads the row's icon, shown large with [largeIcon]. A row is visible and enabled unless the
 * sink says otherwise. (Not the dialog [ActivityHost].)
 */
class RowHost(val builder: TitleSpanBuilder, val context: HostContext, val channelConfigTable: Any?) {
    var title: CharSequence? = null
    var subtitle: CharSequence? = null
    var hasIcon = false
    var icon: (suspend (Context) -> Drawable?)? = null
    var largeIcon = false
    var lock = false
    var enabled = true
    var leftAction: Any? = null
    var rightAction: Any? = null
    var onTap: Any? = null
    var caption: CharSequence? = null
    var hint: CharSequence? = null
    var dimmed = false
    var bold = false
    var footer: CharSequence? = null
    var compact = false
    var visible = true
    var elevated = false
    var priority = 0
    var onLongTap: Any? = null
    var checked: Boolean? = null
    var focused = false
    var pressed = false
}
