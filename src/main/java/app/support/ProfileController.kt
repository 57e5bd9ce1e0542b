package app.support

import android.os.UserHandle
import android.os.UserManager

object ProfileController {
    /** Turns the apps of the profile [user] off (quiet mode on) or on. */
    @JvmStatic
    fun requestQuietMode(manager: UserManager, enable: Boolean, user: UserHandle) = TextApi.requestQuietMode(manager, enable, user)
}
