package app.support

import okhttp3.Response

/** Reads a server's answer; kind 1 reads its body as text. */
class ResponseReader(private val kind: Int) {
    fun read(response: Response): Any? = response.body?.string().orEmpty()
}
