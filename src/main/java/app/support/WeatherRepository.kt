package app.support

import android.content.Context
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import okhttp3.OkHttpClient
import java.io.File

/**
 * The weather from the launcher's server: the user data that holds the session token, the account's
 * credential, the HTTP client, and the last answer, which is kept in the cache folder.
 */
class WeatherRepository(
    private val context: Context,
    @JvmField val userDataStore: Any,
    @JvmField val credentialSource: CredentialSource,
    @JvmField val httpClient: OkHttpClient,
) {
    /** When the last weather was read, in milliseconds since the epoch. */
    @JvmField
    var updatedAt = 0L

    /** The weather of the server's JSON answer, read at [now]. */
    fun parseWeather(body: String, now: Long): JsonObject {
        val weather = Json.parseToJsonElement(body) as? JsonObject ?: throw SerializationException("The weather is not an object")
        updatedAt = now
        return weather
    }

    companion object {
        @JvmStatic
        fun cacheResponse(repository: WeatherRepository, body: String) = File(repository.context.cacheDir, "weather.json").writeText(body)
    }
}
