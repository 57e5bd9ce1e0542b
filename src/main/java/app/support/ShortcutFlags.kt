package app.support

/** A folder or shortcut entry that items are listed for. */
open class ShortcutFlags
