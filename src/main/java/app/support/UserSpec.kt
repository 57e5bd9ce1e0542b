package app.support

import android.os.UserHandle

/** A package (or other name) [value] of the user [handle]. */
data class UserSpec(@JvmField val value: String, @JvmField val handle: UserHandle?)
