package app.support

import android.os.Build

object ApiLevel {
    /** Whether the home and lock screen wallpapers can be set one by one (Android 7). */
    @JvmField
    val supportsWallpaperFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
}
