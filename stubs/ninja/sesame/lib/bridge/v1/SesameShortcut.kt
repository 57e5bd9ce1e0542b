package ninja.sesame.lib.bridge.v1

/** A shortcut that Sesame found, of a [type] such as "suggestion". Part of the Sesame bridge stand-in. */
class SesameShortcut(@JvmField val type: String?)
