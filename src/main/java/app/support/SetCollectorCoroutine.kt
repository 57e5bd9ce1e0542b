package app.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs one of two tasks for [sink]: [index] 0 only runs the collector, any other index also hands the collected set to [sink]. */
class SetCollectorCoroutine(val sink: ItemRepository, val index: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        when (index) {
            0 -> {
                Dispatchers.IO
                // Index 0 discards the collector result.
                withContext(Dispatchers.IO, SetFlowCollector(sink, 0))
            }
            else -> {
                // The cast throws ClassCastException when the collector result is not a Set.
                val items = withContext(Dispatchers.IO, SetFlowCollector(sink, 1)) as Set<*>
                val group = ItemGroup.DEFAULT
                // The same default group is passed as both the first and third argument.
                sink.updateItems(group, items, group)
            }
        }
    }
}
