package dralalio.launcher.theming

import android.app.WallpaperManager
import android.content.Context

/** Sets the device's wallpapers through its [wallpaperManager]. */
class WallpaperSetter(context: Context) {
    @JvmField
    val wallpaperManager: WallpaperManager = WallpaperManager.getInstance(context)
}
