package app.support

import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer

/** One element of a theme definition; each kind of element is its own class. */
interface ThemeElement {
    companion object {
        /** Writes an element with the name of its class, as the serializers module names it. */
        fun serializer(): KSerializer<ThemeElement> = PolymorphicSerializer(ThemeElement::class)
    }
}
