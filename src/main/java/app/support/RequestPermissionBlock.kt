package app.support

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Asks for the permission from [view]; the completion and [label] are the suspend lambda's. */
class RequestPermissionBlock(
    private val requester: PermissionRequester,
    private val callback: GrantCallback,
    private val view: View,
    completion: Continuation<*>?,
    private val label: Int,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = requester.request(view, callback).also { callback.granted = it }
}
