/*
 * Gives the wrapped serializer a new serial name without changing how anything is encoded: the
 * descriptor is rebuilt under name, and serialize and deserialize pass straight through to the
 * delegate.
 */
package app.support

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The wrapped serializer under another serial name: values are written and read as it does.
 */
@OptIn(ExperimentalSerializationApi::class)
class NamedSerializer(val name: String, val wrapper: SerializerWrapper) : KSerializer<Any?> {
    /**
     * The cast is unchecked, so a wrapper whose serializer is no KSerializer fails here, when the
     * object is built.
     */
    @Suppress("UNCHECKED_CAST")
    private val delegate = wrapper.serializer as KSerializer<Any?>

    /**
     * The SerialDescriptor(name, original) wrapper rejects primitive kinds, so those get a
     * PrimitiveSerialDescriptor of the same kind instead.
     */
    override val descriptor: SerialDescriptor = delegate.descriptor.let {
        val kind = it.kind
        if (kind is PrimitiveKind) PrimitiveSerialDescriptor(name, kind) else SerialDescriptor(name, it)
    }

    override fun serialize(encoder: Encoder, value: Any?) = delegate.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): Any? = delegate.deserialize(decoder)
}
