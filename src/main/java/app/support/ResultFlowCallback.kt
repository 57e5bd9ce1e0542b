package app.support

import kotlinx.coroutines.channels.SendChannel

/** Sends each activity result to the flow's [channel] ([kind] 2). */
class ResultFlowCallback(private val kind: Int, private val channel: SendChannel<Any?>) {
    fun onResult(result: Any?) {
        channel.trySend(result)
    }
}
