package app.support

import kotlin.coroutines.Continuation

/** Waits until a list can be scrolled: awaitReady gives Unit, or the suspension marker until then. */
interface ScrollGate {
    fun awaitReady(completion: Continuation<*>): Any?
}
