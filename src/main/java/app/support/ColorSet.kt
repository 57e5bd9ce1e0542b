package app.support

/** The three colours a [ColorStyle] resolves to. */
data class ColorSet(val primary: Int, val secondary: Int, val tertiary: Int)
