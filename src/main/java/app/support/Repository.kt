package app.support

import android.net.Uri

/** Opens the deep links that DeepLinkHandler hands over. */
interface Repository {
    /** [target] is the link's host or its path after "/app-link/"; either may be null. */
    suspend fun openAppLink(target: String?, uri: Uri)

    suspend fun openUri(uri: Uri)

    suspend fun openOther(uri: Uri)
}
