package app.support

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Emits a flow body's values to the flow's [collector]; emit returns the suspension marker while the collector takes a value. */
class Emitter(private val collector: FlowCollector<Any?>) {
    @Suppress("UNCHECKED_CAST")
    fun emit(value: Any?, completion: Continuation<*>): Any? =
        suspend { collector.emit(value) }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
