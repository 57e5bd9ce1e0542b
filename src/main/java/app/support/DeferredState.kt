package app.support

import kotlinx.coroutines.CoroutineScope

/** The scope that deferred work is launched in. */
class DeferredState(@JvmField val scope: CoroutineScope)
