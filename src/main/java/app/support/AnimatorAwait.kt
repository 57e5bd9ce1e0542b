/*
 * Lets code that holds only a raw Continuation suspend until a ViewPropertyAnimator finishes.
 */
package app.support

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewPropertyAnimator
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

object AnimatorAwait {
    /** Waits in the suspend function of [completion] until the animation ends; cancelling it cancels the animation. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun awaitEnd(animator: ViewPropertyAnimator, completion: Continuation<*>): Any? = suspend {
        suspendCancellableCoroutine<Unit> { waiter ->
            animator.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The listener is cleared on end because the view reuses its animator;
                    // otherwise a later animation could resume this waiter a second time.
                    animator.setListener(null)
                    waiter.resume(Unit)
                }
            })
            waiter.invokeOnCancellation { animator.cancel() }
        }
    }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
