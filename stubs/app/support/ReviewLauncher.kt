package app.support

import android.os.Handler
import android.os.Looper

/**
 * Stand-in for Play's in-app review service, which can't be had: every review asked for has
 * nothing to show. Its handler takes the dialog's result.
 */
class ReviewLauncher {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    fun requestReview(): DeferredValue = DeferredValue(DialogState(true, null))
}
