package app.support

/** An option of a picker, with its [value]. */
class ColorOption(@JvmField val value: Any?)
