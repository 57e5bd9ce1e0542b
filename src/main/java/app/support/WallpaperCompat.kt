package app.support

import android.app.WallpaperManager
import java.io.InputStream

object WallpaperCompat {
    /** Sets the image as the wallpaper of [which] (WallpaperManager.FLAG_SYSTEM, FLAG_LOCK or both); its id. */
    @JvmStatic
    fun setStream(manager: WallpaperManager, stream: InputStream, which: Int): Int = manager.setStream(stream, null, true, which)
}
