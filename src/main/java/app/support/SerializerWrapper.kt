package app.support

import kotlinx.serialization.KSerializer

/**
 * Holds the serializer that a NamedSerializer delegates to.
 */
class SerializerWrapper(val serializer: KSerializer<*>)
