package app.support

import android.util.Log

/** Writes the launcher's debug lines to the log, under the tag "DebugLog". */
object DebugLog {
    fun log(message: String) {
        Log.d("DebugLog", message)
    }
}
