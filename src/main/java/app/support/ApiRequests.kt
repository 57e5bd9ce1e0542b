package app.support

import android.content.SharedPreferences

/**
 * Points requests at the launcher's server. Its address and the names of the two headers (the
 * credential's, then the token's, split by a comma) come from settings that are empty by default.
 */
object ApiRequests {
    const val ADDRESS_SETTING = "dralalio.launcher.key.SERVER_ADDRESS"
    const val HEADERS_SETTING = "dralalio.launcher.key.SERVER_HEADERS"

    /** The settings, which the start sets. */
    @JvmField
    var settings: SharedPreferences? = null

    /** Sets the server's address; the one setting serves the [api] calls and the others. */
    @JvmStatic
    fun applyBase(builder: UrlBuilder, api: Boolean) {
        builder.base = settings?.getString(ADDRESS_SETTING, null).orEmpty()
    }

    @JvmStatic
    fun applyAuth(builder: RequestBuilder, auth: AuthCredentials) {
        val names = settings?.getString(HEADERS_SETTING, null).orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
        if (names.size < 2) return
        if (auth.credential.isNotEmpty()) builder.headers[names[0]] = auth.credential
        builder.headers[names[1]] = auth.token
    }
}
