package app.support

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs [block] in [scope] from each [startEvent] until the next [stopEvent] (the job is kept in
 * [jobHolder]), one run at a time, and resumes [waiter] when the lifecycle is destroyed.
 */
class RepeatObserver(
    private val startEvent: Lifecycle.Event,
    private val jobHolder: ObjectHolder,
    private val scope: CoroutineScope,
    private val stopEvent: Lifecycle.Event,
    private val waiter: CancellableWaiter,
    private val mutex: Mutex,
    private val block: ScopedBlock,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == startEvent) {
            jobHolder.element = scope.launch { mutex.withLock { coroutineScope { block.run(this) } } }
            return
        }
        if (event == stopEvent) {
            (jobHolder.element as Job?)?.cancel()
            jobHolder.element = null
        }
        if (event == Lifecycle.Event.ON_DESTROY) waiter.resumeWith(Result.success(Unit))
    }
}
