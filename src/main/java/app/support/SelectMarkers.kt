package app.support

object SelectMarkers {
    /**
     * The parameter of a clause that takes none.
     */
    @JvmField val NO_PARAM = Any()
}
