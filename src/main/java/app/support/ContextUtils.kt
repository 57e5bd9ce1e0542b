package app.support

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.newCoroutineContext

object ContextUtils {
    /**
     * The context of a coroutine started in the scope, as a child of its job, with the given
     * elements added.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun childContext(scope: CoroutineScope, context: CoroutineContext): CoroutineContext =
        scope.newCoroutineContext(context)
}
