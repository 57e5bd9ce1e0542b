package dralalio.launcher.text

/**
 * A font the server offers: a family in one variant. Its id, as toString gives it and fromId reads
 * it back, is "family:variant".
 */
data class RemoteFont(val family: String, val variant: String) {
    /** The name the downloaded file is kept under: the id with anything but letters and digits as '_'. */
    fun fileName(): String = toString().replace(Regex("[^A-Za-z0-9]"), "_") + ".ttf"

    override fun toString(): String = "$family:$variant"

    companion object {
        fun fromId(id: String): RemoteFont {
            val colon = id.lastIndexOf(':')
            require(colon > 0) { "Not a remote font id: $id" }
            return RemoteFont(id.substring(0, colon), id.substring(colon + 1))
        }
    }
}
