package dralalio.launcher.niagarald

import kotlinx.coroutines.yield

/**
 * Stand-in for the device that the launcher's server keeps the user's data for, which can't be
 * had here: a load suspends as a request would and loads nothing.
 */
class NiagaraDevice {
    suspend fun loadSuspending(force: Boolean) = yield()
}
