package app.support

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The job of a [Subscriber]: collects its flow into its collector. */
class SubscriberTask(private val subscriber: Subscriber, completion: Continuation<Any?>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = subscriber.flow.collect(subscriber.collector)
}
