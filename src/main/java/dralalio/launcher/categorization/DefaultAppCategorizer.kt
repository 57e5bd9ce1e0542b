package dralalio.launcher.categorization

import android.content.pm.PackageManager
import kotlinx.coroutines.CoroutineScope

/**
 * Sorts the launchable apps by the category each declares (ApplicationInfo.category), in its scope.
 */
class DefaultAppCategorizer(@JvmField val scope: CoroutineScope, private val packageManager: PackageManager) : AppCategorizer {
    @Volatile
    var categories: Map<String, Int> = emptyMap()
        private set

    fun categorize() {
        categories = packageManager.getInstalledApplications(0)
            .filter { packageManager.getLaunchIntentForPackage(it.packageName) != null }
            .associate { it.packageName to it.category }
    }
}
