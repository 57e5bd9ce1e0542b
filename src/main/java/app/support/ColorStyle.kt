package app.support

/** A way of colouring that works out its [ColorSet] from the theme's colours. */
interface ColorStyle {
    suspend fun resolveColors(m: ThemeColorSource): ColorSet
}
