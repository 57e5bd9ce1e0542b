package app.support

import android.view.View

/** An animation of a screen: the [view] that it moves. */
class AnimationSpec(@JvmField val view: View)
