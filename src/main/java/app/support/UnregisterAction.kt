package app.support

/** Unregisters the [callback] from the [source]'s registry ([kind] 4), when its flow ends. */
class UnregisterAction(private val kind: Int, private val source: ResultFlowSource, private val callback: ResultFlowCallback) : () -> Unit {
    override fun invoke() = (source.registry as ResultRegistry).unregister(callback)
}
