package app.support

/** The apps and shortcut items known on the device. */
interface LocalAppIndex {
    fun allApps(): Iterable<*>

    fun shortcutItems(): List<*>
}
