package app.support

import android.app.Activity

/** Stand-in for Play's in-app update service, which can't be had: no update is ever available, so there is nothing to show. */
class UpdateService {
    /** Starts the update flow over [activity]; whether there was one. */
    fun startUpdate(activity: Activity): Boolean = false
}
