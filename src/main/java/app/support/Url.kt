package app.support

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** An address on the launcher's server: the server's [base] (empty when none is set), the path and query. */
class Url(private val base: String, private val segments: List<String>, private val query: List<Pair<String, String?>>) {
    /** The whole address, or null without a server. */
    fun toHttpUrl(): HttpUrl? {
        val builder = base.toHttpUrlOrNull()?.newBuilder() ?: return null
        segments.forEach { builder.addPathSegment(it) }
        query.forEach { builder.addQueryParameter(it.first, it.second) }
        return builder.build()
    }
}
