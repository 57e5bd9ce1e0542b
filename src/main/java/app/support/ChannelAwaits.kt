package app.support

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object ChannelAwaits {
    /** Waits in the suspend function of [completion] until the flow's channel closes, then runs [onClose]. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun awaitClose(channel: ProducerScope<*>, onClose: () -> Unit, completion: Continuation<*>): Any? =
        suspend { channel.awaitClose(onClose) }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
