package dralalio.launcher.themes

import app.support.ServiceFactory

/** A theme's definition; no line shows its fields. */
class ThemeDefinition {
    companion object {
        /** The serializers of its element and its two specs, each made when first read. */
        @JvmField
        val childSerializers = arrayOf(lazy(ServiceFactory(6)), lazy(ServiceFactory(7)), lazy(ServiceFactory(8)))
    }
}
