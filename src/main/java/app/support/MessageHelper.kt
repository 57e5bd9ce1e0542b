package app.support

import android.content.Context
import android.preference.PreferenceManager

/** Records and clears what the launcher's screens noted. */
object MessageHelper {
    /** Posts [spec] to [store]. */
    @JvmStatic
    fun log(store: ThemeStore, spec: TextSpec) = store.post(spec)

    /** Removes the [key] that was noted in the default preferences. */
    @JvmStatic
    fun clearDefaultLocales(context: Context, key: String) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(key).apply()
    }
}
