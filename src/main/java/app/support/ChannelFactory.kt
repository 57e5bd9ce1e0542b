package app.support

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

object ChannelFactory {
    /**
     * A channel of the given capacity; overflow counts from 1 in BufferOverflow's order, and a
     * set bit 4 of mask leaves undelivered elements unhandled.
     */
    fun create(capacity: Int, overflow: Int, mask: Int): Channel<Any?> =
        Channel(capacity, BufferOverflow.entries[overflow - 1])
}
