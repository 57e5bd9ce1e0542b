package app.support

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The changes of launcher items: [update] tells of one, [observe] gives an item's. */
class ItemObserverRegistry {
    private val changes = MutableSharedFlow<Pair<LauncherItem, Any?>>(extraBufferCapacity = 64)

    fun update(item: LauncherItem, value: Any?) = changes.tryEmit(item to value)

    fun observe(item: LauncherItem): Updates = Updates(changes.filter { it.first == item }.map { it.second })

    /** The changes of one item; collect runs in the suspend function of its continuation and never ends by itself. */
    class Updates(private val flow: Flow<Any?>) {
        @Suppress("UNCHECKED_CAST")
        fun collect(collector: FlowCollector<Any?>, completion: Continuation<*>): Any? =
            suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
    }
}
