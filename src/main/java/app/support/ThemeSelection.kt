package app.support

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * A chosen Anycons style and its options, as a local theme key holds them: a JSON object of
 * strings, the style under "style" and each option's name under its kind (Shade, Thickness...).
 */
open class ThemeSelection(@JvmField val values: Map<String, String>) {
    @JvmField
    val style = values["style"]

    /** Whether this selection holds the entry: its style's, and the option stored for its kind. */
    fun holds(entry: Enum<*>) = style == entry.declaringJavaClass.enclosingClass.simpleName &&
        values[entry.declaringJavaClass.simpleName] == entry.name

    /** The entry that this selection holds, or null. */
    fun <E : Enum<E>> option(entries: List<E>): E? = entries.firstOrNull(::holds)

    /** This selection with the entry chosen; an entry of another style starts that style afresh. */
    fun with(entry: Enum<*>): ThemeSelection {
        val style = entry.declaringJavaClass.enclosingClass.simpleName
        val kept = if (style == this.style) values else mapOf("style" to style)
        return ThemeSelectionParser.of(kept + (entry.declaringJavaClass.simpleName to entry.name))
    }

    /** The local theme key that holds this selection. */
    fun key() = JsonObject(values.mapValues { JsonPrimitive(it.value) }).toString()

    companion object
}
