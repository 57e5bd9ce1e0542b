package app.support

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object BackgroundDispatchers {
    /** The dispatcher of work that computes. */
    @JvmStatic
    val computation: CoroutineDispatcher
        get() = Dispatchers.Default
}
