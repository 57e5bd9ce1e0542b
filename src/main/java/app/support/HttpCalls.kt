package app.support

import dralalio.launcher.util.exception.ServerConnectionException
import okhttp3.OkHttpClient
import okhttp3.Request

object HttpCalls {
    /**
     * Sends the request with [client] and reads the answer with [reader]. A request without a server
     * address or headers, and an answer that isn't a success, fail with ServerConnectionException.
     */
    @JvmStatic
    fun execute(client: OkHttpClient, request: RequestBuilder, reader: ResponseReader): Any? {
        val url = request.url?.toHttpUrl() ?: throw ServerConnectionException("No server address set", null)
        if (request.headers.isEmpty()) throw ServerConnectionException("No server headers set", null)
        val builder = Request.Builder().url(url)
        request.headers.forEach { (name, value) -> builder.header(name, value) }
        client.newCall(builder.build()).execute().use {
            if (!it.isSuccessful) throw ServerConnectionException("Server answered ${it.code}", null)
            return reader.read(it)
        }
    }
}
