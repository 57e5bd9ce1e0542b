package app.support

/** The shortcut sources: the [repository] of stored items and the [query] of the system's shortcuts. */
class ShortcutHolder(@JvmField val repository: Any?, @JvmField val query: Any?)
