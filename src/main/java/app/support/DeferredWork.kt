package app.support

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Runs the [spec] in [state]; the completion and [label] are the suspend lambda's. */
class DeferredWork(
    private val state: DeferredState,
    private val spec: DeferredSpec,
    completion: Continuation<*>?,
    private val label: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = spec.run(state)
}
