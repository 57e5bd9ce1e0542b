package app.support

import android.content.Context
import dralalio.launcher.core.LauncherApplication
import java.util.TimeZone
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The app module's optioned definitions: id picks the service that is made when it is first asked
 * for.
 */
class CaseFunction(val id: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val context: Context = scope.get()
        return when (id) {
            11 -> Permissions()
            // The clock text in the device's zone, ticked by its own source.
            12 -> ClockFormatter(context, ClockSettings(TimeZone.getDefault()), ProviderHolder())
            13 -> Haptics()
            14 -> Sorting()
            15 -> Backup()
            16 -> Drawer()
            17 -> Logger()
            18 -> Settings(android.preference.PreferenceManager.getDefaultSharedPreferences(context))
            19 -> Theme()
            20 -> Wallpaper()
            21 -> Icons()
            22 -> Badges()
            // The memory manager that LauncherApplication made and registered.
            23 -> (context as LauncherApplication).memoryManager
            24 -> Folders()
            25 -> Gestures()
            26 -> Analytics()
            27 -> Tracker()
            28 -> Clock()
            29 -> Navigator()
            else -> throw IllegalArgumentException("No definition $id")
        }
    }
}
