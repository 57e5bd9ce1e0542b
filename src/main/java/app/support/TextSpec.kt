package app.support

/** A text of a [kind] made of two parts, such as an event name and its value. */
data class TextSpec(@JvmField val kind: Int, @JvmField val first: String, @JvmField val second: String)
