/*
 * Encodes and decodes Double values for kotlinx.serialization as a primitive of kind DOUBLE named
 * "kotlin.Double"; the INSTANCE and the descriptor are shared statically.
 */
package app.support;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class DoubleSerializer implements KSerializer {
    public static final PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Double", PrimitiveKind.DOUBLE.INSTANCE);
    public static final DoubleSerializer INSTANCE = new DoubleSerializer();

    @Override // kotlinx.serialization.KSerializer
    public final Object deserialize(Decoder decoder) {
        // Returns the decoded primitive boxed as a Double.
        return decoder.decodeDouble();
    }

    @Override // kotlinx.serialization.KSerializer
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.KSerializer
    public final void serialize(Encoder encoder, Object value) {
        // Accepts any Number and widens it, so an Integer 3 is written as 3.0; a value that is not
        // a Number throws ClassCastException.
        encoder.encodeDouble(((Number) value).doubleValue());
    }
}
