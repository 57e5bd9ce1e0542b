package app.support

import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer

/** Work that is started later, once, in a [DeferredState]. */
interface DeferredSpec {
    suspend fun run(state: DeferredState)

    companion object {
        /** Writes a spec with the name of its class, as the serializers module names it. */
        fun serializer(): KSerializer<DeferredSpec> = PolymorphicSerializer(DeferredSpec::class)
    }
}
