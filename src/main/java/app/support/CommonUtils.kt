package app.support

import android.content.pm.PackageInfo
import kotlin.math.roundToInt

object CommonUtils {
    /** Whether the package's app is installed and enabled. */
    @JvmStatic
    fun isInstalled(info: PackageInfo): Boolean = info.applicationInfo?.enabled == true

    /** The value rounded to a whole number of pixels. */
    @JvmStatic
    fun clamp(value: Float): Int = value.roundToInt()
}
