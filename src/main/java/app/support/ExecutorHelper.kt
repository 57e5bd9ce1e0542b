package app.support

object ExecutorHelper {
    /** Asks [source] for the result of the event [code]. */
    @JvmStatic
    fun submit(source: RequestSource, holder: ResultHolder?, code: EventCode): LookupResult = source.request(holder, code.value)
}
