package app.support

import android.content.Context
import android.net.Uri

/** A wallpaper's image at [uri]. */
class WallpaperSource(private val context: Context, private val uri: Uri) {
    /** The image's stream, in the suspend function whose continuation is given. */
    fun openStream(completion: Any?): Any? = context.contentResolver.openInputStream(uri)
}
