package app.support

import kotlinx.coroutines.channels.SendChannel

/** The callback that stands for the flow's [channel] ([kind] 2) in a ResultRegistry. */
class ResultFlowCallback(private val kind: Int, private val channel: SendChannel<Any?>)
