package app.support

import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ChannelResult

/**
 * Suspend blocks that keep a received value; kind 11 holds the value received, and once the
 * upstream ends, emits the value still pending and holds FlowMarkers.DONE.
 */
class HolderSuspendBlock(
    val lastValue: ObjectHolder,
    val downstream: ValueCollector,
    val completion: Continuation<*>?,
    val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(received: Any?) {
        when (kind) {
            11 -> {
                val result = received as ChannelResult<*>
                if (!result.isClosed) {
                    lastValue.value = result.getOrNull()
                    return
                }
                result.exceptionOrNull()?.let { throw it }
                val value = lastValue.value
                if (value != null) {
                    downstream.emit(if (value === FlowMarkers.NULL) null else value)
                }
                lastValue.value = FlowMarkers.DONE
            }
            else -> throw IllegalArgumentException("Unknown holder block $kind")
        }
    }
}
