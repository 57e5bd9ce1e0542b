package app.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * A TaskResolver; [caseId] selects the work. Case 4 completes the task with the first value of
 * [source], or its failure, and stops collecting when the task is cancelled.
 */
class ProducerAdapter(val caseId: Int, val source: FlowSource) : TaskResolver {
    override fun attach(completer: TaskCompleter): Any? {
        check(caseId == 4) { "ProducerAdapter case $caseId" }
        val job = CoroutineScope(Dispatchers.Default).launch {
            try {
                completer.set(source.first())
            } catch (e: Throwable) {
                completer.setException(e)
            }
        }
        completer.pendingFuture.addListener { job.cancel() }
        return source
    }
}
