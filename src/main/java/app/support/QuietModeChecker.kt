package app.support

import android.os.UserHandle
import android.os.UserManager

object QuietModeChecker {
    /** Whether the apps of the profile [user] are turned off. */
    @JvmStatic
    fun check(manager: UserManager, user: UserHandle): Boolean = manager.isQuietModeEnabled(user)
}
