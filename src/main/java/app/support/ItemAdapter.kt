package app.support

import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter of [items] that its [loader] (a suspend function of a LoadQuery) fills. It is its
 * own [rangeObserver].
 */
abstract class ItemAdapter(@JvmField val loader: Any) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    val items = ArrayList<Any?>()

    @JvmField
    val rangeObserver: ItemAdapter = this

    override fun getItemCount() = items.size

    fun notifyRangeChanged(start: Int, count: Int) = notifyItemRangeChanged(start, count)

    fun onRangeInserted(start: Int, count: Int) = notifyItemRangeInserted(start, count)
}
