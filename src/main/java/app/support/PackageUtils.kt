package app.support

import android.content.pm.PackageInfo
import android.content.pm.PackageManager

object PackageUtils {
    /** The installed package [packageName], or null when there is none. */
    fun packageInfoOrNull(packageManager: PackageManager, packageName: String): PackageInfo? =
        try {
            packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
}
