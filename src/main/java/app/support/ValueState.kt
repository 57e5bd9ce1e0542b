package app.support

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * A value that collectors follow: each collector gets the last [replay] values set, then every new
 * one. Setting never waits; a slow collector misses the older values.
 */
class ValueState<T>(replay: Int) {
    internal val flow = MutableSharedFlow<T>(replay, 0, BufferOverflow.DROP_OLDEST)

    fun setValue(value: T) {
        flow.tryEmit(value)
    }
}

object StateFactory {
    fun <T> create(replay: Int): ValueState<T> = ValueState(replay)
}

/**
 * A ValueState read as a flow, which can't set it.
 */
class FlowAdapter<T>(state: ValueState<T>) : Flow<T> by state.flow.asSharedFlow()
