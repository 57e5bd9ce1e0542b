package app.support

/** Where the launcher's screens post what they record and the actions they start. */
interface ThemeStore {
    fun post(entry: Any)
}
