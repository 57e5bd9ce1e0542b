package app.support

import kotlin.coroutines.EmptyCoroutineContext

object EmptyTaskContext {
    /**
     * The context that adds nothing.
     */
    @JvmField val INSTANCE = EmptyCoroutineContext
}
