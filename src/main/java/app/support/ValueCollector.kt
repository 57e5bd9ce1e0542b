package app.support

import kotlinx.coroutines.flow.FlowCollector

/**
 * What an operator hands its values on to.
 */
class ValueCollector(val collector: FlowCollector<Any?>) {
    suspend fun emit(value: Any?) = collector.emit(value)
}
