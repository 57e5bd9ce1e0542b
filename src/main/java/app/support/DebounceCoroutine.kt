/*
 * Debounces an upstream flow for a downstream collector, with a fixed 400 ms quiet period. invoke
 * starts a producer task that feeds upstream values into a channel. It then loops on a select
 * session that races receiving the next value against a timeout for the pending one. The pending
 * value lives in a shared ObjectHolder: null means nothing is pending, FlowMarkers.NULL stands for
 * a real null, and FlowMarkers.DONE ends the loop.
 */
package app.support

import kotlin.coroutines.coroutineContext

class DebounceCoroutine(
    val completion: IndexedFunction,
    val flowCollector: ValueFlow
) : suspend (TaskScope, ValueCollector) -> Unit {

    override suspend fun invoke(scope: TaskScope, downstream: ValueCollector) {
        // Producer that forwards the upstream values into a rendezvous channel
        val forwardBlock = FlowSuspendBlock(flowCollector, null, 9)
        // The channel is created before the producer, so the producer has a place to send values
        // from its first emission.
        val channel = ChannelFactory.create(0, 1, 4)
        val producerContext = ContextUtils.childContext(scope, EmptyTaskContext.INSTANCE)
        val producer = ProducerTask(producerContext, channel)
        producer.start(1, producer, forwardBlock)
        val values: ValueReceiver = producer

        val lastValue = ObjectHolder()
        // The loop exits only when a clause block has stored FlowMarkers.DONE in the holder.
        while (lastValue.value !== FlowMarkers.DONE) {
            var timeoutMillis = 0L
            if (lastValue.value != null) {
                timeoutMillis = 400L

                if (timeoutMillis < 0L) {
                    throw IllegalArgumentException("Debounce timeout should not be negative")
                }

                // On this path a zero timeout would mean the pending value is emitted at once and
                // cleared, so no timeout clause is registered for it.
                if (timeoutMillis == 0L) {
                    var value = lastValue.value
                    // The NULL marker lets a real null be held without being mistaken for "nothing
                    // pending".
                    if (value === FlowMarkers.NULL) {
                        value = null
                    }
                    downstream.emit(value)
                    lastValue.value = null
                }
            }

            val session = SelectSession(coroutineContext)
            // Emit the pending value once the timeout passes without a newer one
            if (lastValue.value != null) {
                val emitPending = CollectorSuspendBlock(downstream, lastValue, null, 5)
                val timeout = TimeoutClause(timeoutMillis)
                session.register(
                    SelectClause(
                        session, timeout, TimeoutRegistrar.DEFAULT, ResultPassThrough.INSTANCE,
                        SelectMarkers.NO_PARAM, emitPending, null
                    ),
                    false
                )
            }
            // The receive clause is registered on every pass, so a new upstream value can always
            // end the wait.
            val receiveClause = values.onReceiveResult()
            val storeReceived = HolderSuspendBlock(lastValue, downstream, null, 11)
            session.register(
                SelectClause(
                    session, receiveClause.clauseObject, receiveClause.registerFunction,
                    receiveClause.processResultFunction, null, storeReceived,
                    receiveClause.cancellationHandlerFactory
                ),
                false
            )
            // If a clause has already been chosen during registration, it is completed at once;
            // otherwise the coroutine suspends until one fires.
            if (SelectSession.STATE.get(session) is SelectClause) {
                session.finishSelected()
            } else {
                session.awaitSelection()
            }
        }
    }
}
