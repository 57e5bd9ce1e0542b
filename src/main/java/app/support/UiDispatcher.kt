/*
 * Exposes Dispatchers.Main, which runs coroutines on Android's main thread.
 */
package app.support

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object UiDispatcher {
    /** The main thread's dispatcher. */
    @JvmStatic
    val current: CoroutineDispatcher = Dispatchers.Main
}
