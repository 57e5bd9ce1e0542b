package app.support

import com.google.android.gms.tasks.TaskCompletionSource

/** Completes its task when a dialog's result arrives. */
class DialogResultCallback {
    @JvmField
    val source = TaskCompletionSource<Any?>()
}
