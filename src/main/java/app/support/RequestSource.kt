package app.support

/** A source that answers a request of an event [code] with what [holder] holds. */
interface RequestSource {
    fun request(holder: ResultHolder?, code: Int): LookupResult
}
