package app.support

import android.app.PendingIntent

/** A dialog to show: [flag] when there is nothing to show, else its [intent]. */
class DialogState(@JvmField val flag: Boolean, @JvmField val intent: PendingIntent?) : DialogInfo
