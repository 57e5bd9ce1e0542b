package ninja.sesame.lib.bridge.v1

/**
 * Stand-in for the Sesame search bridge, an outside app's library that can't be had: Sesame is
 * never installed, and a search finds nothing.
 */
object SesameFrontend {
    @JvmStatic
    fun isInstalled(): Boolean = false

    /** Answers [callback] with the results of [query] from [start], at most [count]; none here. */
    @JvmStatic
    fun search(query: String, start: Int, count: Int, shortcuts: Boolean, callback: (SearchResults?) -> Unit, defaults: Int) =
        callback(null)
}
