package app.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.toCollection

/** Collects the items of [sink]'s source flow into a set, in their order; [index] is the caller's case (0 or 1). */
class SetFlowCollector(val sink: ItemRepository, val index: Int) : suspend (CoroutineScope) -> Set<Any?> {
    override suspend fun invoke(p1: CoroutineScope): Set<Any?> = sink.source.toCollection(LinkedHashSet())
}
