package app.support

import android.view.View

/** Asks the user for a permission. */
interface PermissionRequester {
    fun isGranted(): Boolean

    /** Asks, from [view], and tells [callback] whether it was granted. */
    suspend fun request(view: View, callback: GrantCallback): Boolean
}
