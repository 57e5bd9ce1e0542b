/*
 * Builds, on each invoke, the serial descriptor for the JSON element kind chosen by id; any id
 * other than 0, 1 or 2 gives JsonArray's descriptor.
 */
package app.support

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject

/**
 * Makes the descriptor of a JSON element kind: 0 JsonNull, 1 JsonLiteral, 2 JsonObject, 3 JsonArray.
 */
class ElementDescriptorFactory(val id: Int) : () -> SerialDescriptor {
    override fun invoke(): SerialDescriptor = when (id) {
        0 -> JsonNull.serializer().descriptor
        // A JSON literal is described as a string primitive under its own serial name.
        1 -> PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING)
        2 -> JsonObject.serializer().descriptor
        else -> JsonArray.serializer().descriptor
    }
}
