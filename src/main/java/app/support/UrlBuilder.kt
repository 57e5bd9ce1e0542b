package app.support

/** Builds a [Url] on the server whose address [ApiRequests.applyBase] sets. */
class UrlBuilder {
    @JvmField
    var base = ""
    private val segments = ArrayList<String>()
    private val query = ArrayList<Pair<String, String?>>()

    fun addPathSegment(segment: String) = apply { segments.add(segment) }

    fun addQueryParameter(name: String, value: String?) = apply { query.add(name to value) }

    fun build() = Url(base, segments, query)
}
