package app.support

import android.util.Log

/** Notes the model loads of widgets in the log. */
object Diagnostics {
    @JvmStatic
    fun instance(): Diagnostics = also { Log.d("Launcher", "Widget model load") }
}
