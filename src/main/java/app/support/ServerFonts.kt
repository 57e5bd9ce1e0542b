package app.support

import android.content.SharedPreferences
import dralalio.launcher.niagarald.NiagaraldClient
import dralalio.launcher.text.FontManager
import dralalio.launcher.text.RemoteFont
import dralalio.launcher.util.exception.ServerConnectionException
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The launcher's server as FontManager's font source, at the address in the setting
 * [NiagaraldClient.SERVER_ADDRESS] (empty by default): the current remote font is the one chosen
 * (REMOTE_FONT_ID) while an address is set, and font files are downloaded from that address.
 */
class ServerFonts(private val settings: SharedPreferences, private val http: OkHttpClient) : RemoteFontSource, FileLoader {
    private fun address() = settings.getString(NiagaraldClient.SERVER_ADDRESS, "").orEmpty()

    override fun currentFont(): RemoteFont? =
        if (address().isEmpty()) null else settings.getString(FontManager.PREF_REMOTE_FONT_ID, null)?.let(RemoteFont::fromId)

    override suspend fun download(path: String, target: File, overwrite: Boolean): Result<File> = withContext(Dispatchers.IO) {
        if (!overwrite && target.exists()) return@withContext Result.success(target)
        val url = address().toHttpUrlOrNull()?.resolve(path)
            ?: return@withContext Result.failure(ServerConnectionException("No server address set", null))
        try {
            http.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) return@withContext Result.failure(ServerConnectionException("Server answered ${response.code}", null))
                target.parentFile?.mkdirs()
                target.outputStream().use { response.body!!.byteStream().copyTo(it) }
            }
            Result.success(target)
        } catch (e: IOException) {
            Result.failure(ServerConnectionException(path, e))
        }
    }
}
