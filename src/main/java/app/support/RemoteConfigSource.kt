package app.support

/** The survey's enable flag as the remote configuration sets it; null while it sets none. */
interface RemoteConfigSource {
    fun isEnabled(): Boolean?
}
