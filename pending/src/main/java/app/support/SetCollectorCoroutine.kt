package app.support

import app.support.B0lQ5Q4epAP2
import app.support.B6iLWqafF834crvrWGnSTPF
import app.support.GMrxOo4eGEGWAWSTNkbSzFjJZAH
import app.support.k2gFW2WT9Z1JHMm6X7G

/** Runs one of two tasks for [sink]: [index] 0 only runs the collector, any other index also hands the collected set to [sink]. */
class SetCollectorCoroutine(val sink: ItemRepository, val index: Int) : suspend (B6iLWqafF834crvrWGnSTPF) -> Unit {
    override suspend fun invoke(p1: B6iLWqafF834crvrWGnSTPF) {
        when (index) {
            0 -> {
                k2gFW2WT9Z1JHMm6X7G.PPOCOtMa9sqPyi8gAqSqnfEHd088
                // Index 0 discards the collector result.
                B0lQ5Q4epAP2.nxIHIGL024D(GMrxOo4eGEGWAWSTNkbSzFjJZAH.GIsH9odrftGgwgl, SetFlowCollector(sink, 0))
            }
            else -> {
                // The cast throws ClassCastException when the collector result is not a Set.
                val items = B0lQ5Q4epAP2.nxIHIGL024D(k2gFW2WT9Z1JHMm6X7G.PPOCOtMa9sqPyi8gAqSqnfEHd088, SetFlowCollector(sink, 1)) as Set<*>
                val group = ItemGroup.DEFAULT
                // The same default group is passed as both the first and third argument.
                sink.updateItems(group, items, group)
            }
        }
    }
}
