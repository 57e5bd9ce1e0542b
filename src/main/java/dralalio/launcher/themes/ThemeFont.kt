package dralalio.launcher.themes

import app.support.ServiceFactory
import kotlinx.serialization.KSerializer

/** A theme's font: the default one or the "neo" one. */
sealed class ThemeFont {
    object Default : ThemeFont() {
        private val cachedSerializer = lazy(ServiceFactory(9))

        /** Its serializer, made when first read. */
        fun serializer() = cachedSerializer.value as KSerializer<*>
    }

    object Pro : ThemeFont() {
        private val cachedSerializer = lazy(ServiceFactory(10))

        /** Its serializer, made when first read. */
        fun serializer() = cachedSerializer.value as KSerializer<*>
    }
}
