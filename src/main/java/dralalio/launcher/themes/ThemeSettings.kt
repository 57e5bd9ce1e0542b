package dralalio.launcher.themes

import app.support.ServiceFactory

/** A theme's settings; no line shows its fields. */
class ThemeSettings {
    companion object {
        /**
         * The serializers of its favorites labels override, text theme mode and icon shape override,
         * each made when first read.
         */
        @JvmField
        val childSerializers = arrayOf(lazy(ServiceFactory(11)), lazy(ServiceFactory(12)), lazy(ServiceFactory(13)))
    }
}
