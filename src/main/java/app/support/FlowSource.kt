package app.support

import kotlinx.coroutines.flow.Flow

/**
 * A flow whose values a ProducerAdapter hands to a future.
 */
typealias FlowSource = Flow<Any?>
