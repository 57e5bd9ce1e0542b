package app.support

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Where the launcher's screens post what they record and the actions they start: each collector of
 * its events gets what is posted after it starts, and the latest one posted before.
 */
class ThemeStore {
    val events = MutableSharedFlow<Any>(replay = 1, extraBufferCapacity = 64)

    fun post(entry: Any) {
        events.tryEmit(entry)
    }
}
