package app.support

import kotlinx.serialization.KSerializer

/** Why a takeout request failed; no line names a reason. */
enum class TakeoutRequestError {
    ;

    companion object {
        private val cachedSerializer = lazy(ServiceFactory(4))

        /** Its serializer, made when first read. */
        fun serializer() = cachedSerializer.value as KSerializer<*>
    }
}
