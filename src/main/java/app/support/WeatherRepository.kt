package app.support

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import dralalio.launcher.weather.NoWeatherDataException
import dralalio.launcher.weather.location.NoLocationException
import java.util.Locale
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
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
    /** The weather of the server's JSON answer, read at [now]. */
    fun parseWeather(body: String, now: Long): JsonObject =
        Json.parseToJsonElement(body) as? JsonObject ?: throw SerializationException("The weather is not an object")

    /**
     * Fetches the weather where the device last was (LocationFetcher, then LauncherSuspendTask 11),
     * off the main thread, and hands it to [shown] on the main thread: the answer's temperature, or
     * null without the location permission, a location or the server's weather.
     */
    fun update(shown: (WeatherInfo?) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            shown(withContext(Dispatchers.IO) {
                if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return@withContext null
                try {
                    val location = LocationFetcher(context).fetchLocation() as Location
                    val weather = suspendCoroutineUninterceptedOrReturn<Any?> {
                        LauncherSuspendTask(this@WeatherRepository, GeoPoint(location.latitude, location.longitude), Locale.getDefault().language, it, 11)
                            .invoke(CoroutineScopeWrapper(it.context), it)
                    } as JsonObject
                    (weather["temperature"] as? JsonPrimitive)?.let { WeatherInfo("${it.content}°", 0) }
                } catch (e: NoLocationException) {
                    null
                } catch (e: NoWeatherDataException) {
                    null
                }
            })
        }
    }

    companion object {
        @JvmStatic
        fun cacheResponse(repository: WeatherRepository, body: String) = File(repository.context.cacheDir, "weather.json").writeText(body)
    }
}
