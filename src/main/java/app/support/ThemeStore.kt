package app.support

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The app's stream of posted values: each collector gets what is posted after it starts, and the
 * latest one posted before.
 */
class ThemeStore {
    val events = MutableSharedFlow<Any>(replay = 1, extraBufferCapacity = 64)

    fun post(value: Any) {
        events.tryEmit(value)
    }
}
