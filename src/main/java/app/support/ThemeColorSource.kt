package app.support

/** The colours a theme gives. */
interface ThemeColorSource {
    /** The theme's accent colour, or null when it has none. */
    fun accentColor(): Int?
}
