package app.support

object NameFormatter {
    /** A drawable name as a reader sees it: "ic_google_maps" gives "Ic google maps"; [keepCase] leaves the first letter as it is. */
    @JvmStatic
    fun toDisplayName(name: String, keepCase: Boolean): String {
        val words = name.replace('_', ' ').trim()
        return if (keepCase) words else words.replaceFirstChar { it.uppercaseChar() }
    }
}
