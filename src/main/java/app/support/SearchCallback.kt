package app.support

import ninja.sesame.lib.bridge.v1.SearchResults
import kotlin.coroutines.Continuation

/** Hands a Sesame search's results to the suspended search ([kind] 6). */
class SearchCallback(private val kind: Int, private val waiter: Continuation<Any?>) : (SearchResults?) -> Unit {
    override fun invoke(results: SearchResults?) = waiter.resumeWith(Result.success(results))
}
