package app.support

import ninja.sesame.lib.bridge.v1.SesameFrontend
import ninja.sesame.lib.bridge.v1.SesameShortcut

/** The launcher's side of the Sesame search bridge. */
class SesameBridge {
    fun isAvailable(): Boolean = SesameFrontend.isInstalled()

    /** The search item of a shortcut: an entry made from it. */
    fun toItem(shortcut: SesameShortcut): Any? = ComponentEntry(shortcut)
}
