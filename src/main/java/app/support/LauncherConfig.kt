package app.support

import android.content.SharedPreferences
import dralalio.launcher.niagarald.NiagaraldClient

/**
 * The launcher's config: the address of its server, read from the settings (empty by default).
 */
class LauncherConfig(private val preferences: SharedPreferences) {
    var serverAddress: String = ""
        private set

    fun load() {
        serverAddress = preferences.getString(NiagaraldClient.SERVER_ADDRESS, "") ?: ""
    }
}
