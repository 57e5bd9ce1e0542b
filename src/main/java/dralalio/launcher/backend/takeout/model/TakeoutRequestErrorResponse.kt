package dralalio.launcher.backend.takeout.model

import app.support.ServiceFactory

/** The launcher server's answer to a takeout request that failed; no line shows its fields. */
class TakeoutRequestErrorResponse {
    companion object {
        /** The serializer of its error, made when first read. */
        @JvmField
        val childSerializers = arrayOf(lazy(ServiceFactory(5)))
    }
}
