package app.support

/**
 * Runs [block] in an [TransactionMode.IMMEDIATE] transaction of the receiving [BlockGroup].
 * When no transaction is open yet, the store's tracker is synced before and refreshed after.
 */
fun guardedBlock(
    store: BlockStore,
    block: suspend TransactionScope.() -> Any?,
): suspend BlockGroup.() -> Any? = {
    val mode = TransactionMode.IMMEDIATE
    if (!isNested()) {
        // Only the outermost call syncs and refreshes the tracker. Nested calls just run the
        // block.
        store.tracker.sync()
    }

    val result = withContext(mode) { block(this) }

    if (!isNested()) {
        val current = store.tracker
        current.notifier.refresh(current.onStart, current.onDone)
    }
    result
}
