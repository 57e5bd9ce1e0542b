package app.support

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * An element's descriptor that is made only when it is first read.
 */
class FunctionAdapter(factory: () -> SerialDescriptor) {
    val descriptor: SerialDescriptor by lazy(factory)
}
