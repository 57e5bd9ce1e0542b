package app.support

import android.app.Activity

/** Where a tip is acted on: its screen's [activity]. */
class TipContext(@JvmField val activity: Activity)
