package app.support

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation

/**
 * Takes the resume of a suspension: a resume that comes before [getResult] is returned by it, a
 * later one goes on to [delegate], and any resume after the first is ignored.
 */
open class ResumeOnce(private val delegate: Continuation<Any?>) : Continuation<Any?> {
    private val state = AtomicReference<Any?>(UNDECIDED)

    override val context get() = delegate.context

    override fun resumeWith(result: Result<Any?>) {
        if (state.compareAndSet(UNDECIDED, result.fold({ it }, { ResultUtils.failure(it) }))) return
        if (state.compareAndSet(SUSPENDED, RESUMED)) delegate.resumeWith(result)
    }

    /** The value it was resumed with (a failure is thrown), or the suspension marker. */
    fun getResult(): Any? {
        if (state.compareAndSet(UNDECIDED, SUSPENDED)) return SuspendState.COROUTINE_SUSPENDED
        val value = state.get()
        if (value === SUSPENDED || value === RESUMED) return SuspendState.COROUTINE_SUSPENDED
        ResultUtils.throwOnFailure(value)
        return value
    }

    private companion object {
        val UNDECIDED = Any()
        val SUSPENDED = Any()
        val RESUMED = Any()
    }
}
