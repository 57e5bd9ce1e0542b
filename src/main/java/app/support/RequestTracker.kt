package app.support

import kotlinx.coroutines.Job

/** The request job that runs now, if any. */
class RequestTracker {
    @JvmField
    var currentJob: Job? = null
}
