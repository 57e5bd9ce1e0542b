package app.support

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object ThemeSelectionParser {
    /** The selection that a local theme key holds; a key that is no JSON object of strings throws SerializationException. */
    @JvmStatic
    fun parse(key: String): ThemeSelection {
        val json = Json.parseToJsonElement(key) as? JsonObject ?: throw SerializationException("Not a theme key: $key")
        return of(json.mapValues { (it.value as? JsonPrimitive)?.content ?: throw SerializationException("Not a theme key: $key") })
    }

    /** The selection of the values, typed by their style. */
    @JvmStatic
    fun of(values: Map<String, String>): ThemeSelection = when (values["style"]) {
        "Material" -> MaterialConfig(values)
        "OutlineChroma" -> OutlineChromaConfig(values)
        "Outline" -> OutlineConfig(values)
        else -> ThemeSelection(values)
    }
}
