package app.support

import android.content.pm.ShortcutInfo

/** A shortcut that the system gives. */
class ShortcutEntry(@JvmField val info: ShortcutInfo) {
    fun label(): CharSequence? = info.shortLabel
}
