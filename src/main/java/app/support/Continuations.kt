package app.support

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor

object Continuations {
    /** The continuation resumed through its context's dispatcher, as resuming a suspended coroutine should be. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun intercepted(continuation: Continuation<*>): Continuation<Any?> =
        (continuation.context[ContinuationInterceptor]?.interceptContinuation(continuation) ?: continuation) as Continuation<Any?>
}
