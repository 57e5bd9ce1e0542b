package app.support

/**
 * A source of values that a select can wait on.
 */
interface ValueReceiver {
    /**
     * The clause that selects the next received value or the channel's close.
     */
    fun onReceiveResult(): ReceiveClause
}
