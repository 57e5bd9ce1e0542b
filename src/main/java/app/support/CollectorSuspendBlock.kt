package app.support

import kotlin.coroutines.Continuation

/**
 * Suspend blocks that emit to a downstream collector; kind 5 emits the pending value and clears
 * it.
 */
class CollectorSuspendBlock(
    val downstream: ValueCollector,
    val lastValue: ObjectHolder,
    val completion: Continuation<*>?,
    val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        when (kind) {
            5 -> {
                val value = lastValue.value
                downstream.emit(if (value === FlowMarkers.NULL) null else value)
                lastValue.value = null
            }
            else -> throw IllegalArgumentException("Unknown collector block $kind")
        }
    }
}
