package app.support

/** The survey's enable flag as the local settings set it; null while they set none. */
interface LocalConfigSource {
    fun isEnabled(): Boolean?
}
