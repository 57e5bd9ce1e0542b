package app.support

import kotlinx.coroutines.flow.FlowCollector

/**
 * Kind 9 hands each change of [item] to [listener]; kind 1 (made with its kind alone) collects the
 * entries of a format into [items].
 */
class ItemCollector(private val kind: Int, private val listener: ItemListener?, private val item: LauncherItem?) : FlowCollector<Any?> {
    @JvmField
    val items = ArrayList<Any>()

    constructor(kind: Int) : this(kind, null, null)

    fun add(entry: Any) {
        items.add(entry)
    }

    override suspend fun emit(value: Any?) = listener!!.onItemChanged(item!!, value)
}
