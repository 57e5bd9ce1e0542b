/*
 * Gives Java callers a new, unlocked coroutine Mutex through one static call.
 */
package app.support

import kotlinx.coroutines.sync.Mutex

object Locks {
    @JvmStatic
    fun newMutex(): Mutex = Mutex()
}
