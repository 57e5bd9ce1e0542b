/*
 * Runs launcher suspend tasks directly and checks their results. One task decrypts user data from
 * a file with the key and cipher named in settings. Another fetches weather from a server whose
 * address and header names come from settings. runBlock hands a task a scope and the coroutine's
 * own continuation, and parser wraps a plain XmlPullParser as an XmlResourceParser for use
 * elsewhere. Settings are the app's default shared preferences, so values written in one step are
 * seen by the next task run.
 */
package app.support

import android.content.res.XmlResourceParser
import android.preference.PreferenceManager
import android.util.AttributeSet
import android.util.Base64
import android.util.Xml
import dralalio.launcher.core.LauncherApplication
import dralalio.launcher.niagarald.UserData
import dralalio.launcher.niagarald.UserDataStore
import dralalio.launcher.util.exception.DecException
import dralalio.launcher.util.exception.ServerConnectionException
import dralalio.launcher.weather.NoWeatherDataException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.io.StringReader
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@RunWith(RobolectricTestRunner::class)
class LauncherSuspendTaskTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication
    private val settings = PreferenceManager.getDefaultSharedPreferences(app)

    @Test
    fun userDataLoadsAtStartWithTheKeyAndCipherOfTheSettings() {
        // With nothing stored yet, the user data loaded at start is an empty box.
        assertNull((runBlocking { app.userData.await() } as ResultBox).value)
        val key = ByteArray(16) { it.toByte() }
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES")) }
        // Writes the JSON encrypted with AES/ECB/PKCS5Padding and Base64-encoded with default
        // flags, in the file the loader reads.
        File(app.filesDir, "niagarald_data").writeText(Base64.encodeToString(cipher.doFinal("""{"st":"token-7"}""".toByteArray()), 0))
        // Each call builds a new task, so it reads the settings as they are at that moment.
        val load = { runBlock { LauncherSuspendTask(app, PreferencesProvider { settings }, null, 0) } as ResultBox }
        // Without the key and cipher settings, decryption fails, and the failure comes back inside
        // the result rather than being thrown.
        assertTrue(((load().value as FailureResult).exception) is DecException)
        settings.edit().putString(UserDataCrypto.KEY_SETTING, Base64.encodeToString(key, 0))
            .putString(UserDataCrypto.CIPHER_SETTING, "AES/ECB/PKCS5Padding").commit()
        // Once the Base64 key and the cipher name are stored, the same file decrypts to the token.
        assertEquals("token-7", (load().value as UserData).token)
    }

    @Test
    fun weatherComesFromTheServerOfTheSettingsWithTheSessionToken() {
        val fetch = { repository: WeatherRepository -> runBlock { LauncherSuspendTask(repository, GeoPoint(1.5, 2.5), "en", it, 11) } }
        // runCatching turns the throw into a value; the cast fails the test unless it is a
        // NoWeatherDataException.
        val missing = runCatching { fetch(app.weather) }.exceptionOrNull() as NoWeatherDataException
        assertEquals(6, missing.reason)
        // A repository whose user data already resolves to token-7, sharing the app's credential
        // source and HTTP client.
        val repository = WeatherRepository(app, UserDataStore(CompletableDeferred(ResultBox(UserData("token-7")))),
            app.weather.credentialSource, app.weather.httpClient)
        val unset = runCatching { fetch(repository) }.exceptionOrNull() as NoWeatherDataException
        // No server address is set yet, so the failure has reason 5 and a
        // ServerConnectionException as its cause.
        assertTrue(unset.reason == 5 && unset.cause is ServerConnectionException)
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("""{"temperature":21}"""))
            server.enqueue(MockResponse().setBody("[]"))
            // Points requests at the mock server and names, comma-separated, the two headers a
            // request may carry.
            settings.edit().putString(ApiRequests.ADDRESS_SETTING, server.url("/").toString())
                .putString(ApiRequests.HEADERS_SETTING, "X-Credential,X-Session").commit()
            val weather = fetch(repository) as kotlinx.serialization.json.JsonObject
            assertEquals("21", weather["temperature"]!!.jsonPrimitive.content)
            val request = server.takeRequest()
            // The coordinates and the language go as query parameters on the weather2 path.
            assertEquals("/weather2?lat=1.5&long=2.5&lang=en", request.path)
            // The sign-in stand-in refuses, so only the session token goes along.
            assertEquals("token-7" to null, request.getHeader("X-Session") to request.getHeader("X-Credential"))
            // The empty-array reply is rejected with reason 5.
            assertEquals(5, (runCatching { fetch(repository) }.exceptionOrNull() as NoWeatherDataException).reason)
            // The cache file keeps the last good body, not the rejected one.
            assertEquals("""{"temperature":21}""", File(app.cacheDir, "weather.json").readText())
        }
    }
}

/** Runs a merged suspend block the way the start does: invoked with a scope and the caller's continuation. */
internal fun runBlock(block: (Continuation<Any?>) -> BinaryFunction): Any? =
    runBlocking { suspendCoroutineUninterceptedOrReturn { block(it).invoke(CoroutineScopeWrapper(EmptyCoroutineContext), it) } }

/** An XML resource parser over [xml]. */
internal fun parser(xml: String): XmlResourceParser {
    // asAttributeSet gives attribute access over this same parser, so it follows the parser as it
    // moves through the XML.
    val p = Xml.newPullParser().apply { setInput(StringReader(xml)) }
    val attributes: AttributeSet = Xml.asAttributeSet(p)
    // Both interfaces are delegated. Members that both declare must be overridden once, and each
    // override reads straight from the parser.
    return object : XmlResourceParser, XmlPullParser by p, AttributeSet by attributes {
        // Nothing to release for a string reader.
        override fun close() {}
        override fun getAttributeCount() = p.attributeCount
        override fun getAttributeName(index: Int): String = p.getAttributeName(index)
        override fun getAttributeValue(index: Int): String = p.getAttributeValue(index)
        override fun getAttributeValue(namespace: String?, name: String?): String? = p.getAttributeValue(namespace, name)
        override fun getPositionDescription(): String = p.positionDescription
        override fun getAttributeNamespace(index: Int): String = p.getAttributeNamespace(index)
    }
}
