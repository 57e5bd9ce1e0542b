package app.support

import android.animation.TimeInterpolator
import android.view.animation.DecelerateInterpolator

object Interpolators {
    /** How a view fades in: fast, then slowing down. */
    @JvmField
    val fadeIn: TimeInterpolator = DecelerateInterpolator()
}
