package app.support

import kotlinx.coroutines.flow.FlowCollector

/** Hands each change of [item] to [listener] ([kind] 9). */
class ItemCollector(private val kind: Int, private val listener: ItemListener, private val item: LauncherItem) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = listener.onItemChanged(item, value)
}
