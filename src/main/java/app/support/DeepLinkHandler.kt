package app.support

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

/** Hands a deep link [uri] to the [repository]; [caseIndex] selects which repository call handles it. */

class DeepLinkHandler(private val repository: Repository, private val uri: Uri, private val caseIndex: Int) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> repository.openAppLink(uri.host, uri)
            // A path without the "/app-link/" prefix passes through unchanged; a null path passes
            // null.
            1 -> repository.openAppLink(uri.path?.removePrefix("/app-link/"), uri)
            2 -> repository.openUri(uri)
            else -> repository.openOther(uri)
        }
    }
}
