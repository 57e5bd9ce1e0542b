package app.support

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Shows the [view] that a reveal animation ([kind] 3) brings in as the animation starts. */
class RevealEndListener(private val kind: Int, private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }
}
