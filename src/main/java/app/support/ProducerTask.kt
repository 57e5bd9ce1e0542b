package app.support

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * A coroutine that produces into its channel, which closes when the coroutine ends.
 */
class ProducerTask(val context: CoroutineContext, val channel: Channel<Any?>) : ValueReceiver {
    /**
     * mode counts from 1 in CoroutineStart's order.
     */
    fun start(mode: Int, receiver: ProducerTask, block: suspend ProducerTask.() -> Unit) {
        CoroutineScope(context).launch(start = CoroutineStart.entries[mode - 1]) {
            try {
                block(receiver)
                channel.close()
            } catch (e: Throwable) {
                channel.close(e)
                throw e
            }
        }
    }

    override fun onReceiveResult() = ReceiveClause(channel.onReceiveCatching)
}
