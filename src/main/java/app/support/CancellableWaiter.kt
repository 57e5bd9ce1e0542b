package app.support

import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation

/** A [ResumeOnce] that the cancellation of its coroutine's job resumes with the cancellation. */
class CancellableWaiter(private val mode: Int, delegate: Continuation<Any?>) : ResumeOnce(delegate) {
    fun initCancellability() {
        context[Job]?.invokeOnCompletion { cause -> if (cause != null) resumeWith(Result.failure(cause)) }
    }

    fun awaitResult(): Any? = getResult()
}
