package app.support

/** A request to the launcher's server: its [url] and headers; [build] finishes it. */
class RequestBuilder {
    @JvmField
    var url: Url? = null

    @JvmField
    val headers = LinkedHashMap<String, String>()

    fun build(): RequestBuilder = this
}
