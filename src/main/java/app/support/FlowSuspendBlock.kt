package app.support

import kotlin.coroutines.Continuation

/**
 * Suspend blocks over an upstream flow; kind 9 sends every upstream value into the producer's
 * channel, a null as FlowMarkers.NULL.
 */
class FlowSuspendBlock(val flow: ValueFlow, val completion: Continuation<*>?, val kind: Int) : suspend (ProducerTask) -> Unit {
    override suspend fun invoke(producer: ProducerTask) {
        when (kind) {
            9 -> flow.flow.collect { producer.channel.send(it ?: FlowMarkers.NULL) }
            else -> throw IllegalArgumentException("Unknown flow block $kind")
        }
    }
}
