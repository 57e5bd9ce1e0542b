/*
 * Each instance keeps its id and maps it to a descriptor when invoked. Any id other than 29 throws
 * IllegalArgumentException.
 */
package app.support

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonPrimitive

/**
 * Makes a JSON element's descriptor: id 29 is JsonPrimitive's.
 */
class DescriptorFactory(val id: Int) : () -> SerialDescriptor {
    override fun invoke(): SerialDescriptor = when (id) {
        29 -> JsonPrimitive.serializer().descriptor
        else -> throw IllegalArgumentException("No descriptor $id")
    }
}
