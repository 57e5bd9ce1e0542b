package app.support

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A suspend lambda written out by hand, of the given arity (its parameters and the continuation):
 * create makes the instance that runs, invokeSuspend is entered first with Unit and re-entered
 * with the value or failure that resumes it, and its result completes the caller's continuation.
 * Java blocks declare create(value, completion), Kotlin blocks create(completion, value).
 */
abstract class ActionBase(@JvmField val arity: Int, private val completion: Continuation<*>?) : Continuation<Any?> {
    open fun create(value: Any?, completion: Continuation<*>): Continuation<*> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    open fun create(completion: Continuation<*>, value: Any?): Continuation<*> = create(value, completion)

    abstract fun invokeSuspend(result: Any?): Any?

    /** Runs a block of two parameters with them and the continuation. */
    @Suppress("UNCHECKED_CAST")
    fun perform(first: Any?, second: Any?, completion: Continuation<*>): Any? =
        (this as (Any?, Any?, Any?) -> Any?).invoke(first, second, completion)

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    @Suppress("UNCHECKED_CAST")
    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            invokeSuspend(result.fold({ it }, { ResultUtils.failure(it) }))
        } catch (e: Throwable) {
            (completion as Continuation<Any?>).resumeWith(Result.failure(e))
            return
        }
        if (outcome !== SuspendState.COROUTINE_SUSPENDED) {
            (completion as Continuation<Any?>).resumeWith(Result.success(outcome))
        }
    }
}
