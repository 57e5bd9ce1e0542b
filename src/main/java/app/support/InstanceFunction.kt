package app.support

import android.content.Context
import android.preference.PreferenceManager
import dralalio.launcher.core.LauncherApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The app module's plain definitions: id picks the service that is made when it is first asked for.
 */
class InstanceFunction(val id: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val context: Context = scope.get()
        return when (id) {
            11 -> PreferenceManager.getDefaultSharedPreferences(context)
            12 -> PrefsStore()
            13 -> ResultStore()
            // The database that LauncherApplication opens at start, once.
            14 -> (context as LauncherApplication).awaitDatabase().database
            15 -> ConfigStore()
            16 -> context.packageManager
            17 -> Search()
            18 -> Widgets()
            19 -> QuietModeState(context)
            else -> throw IllegalArgumentException("No definition $id")
        }
    }
}
