package app.support

/**
 * Markers of flow operators: NULL stands for a null value where null means "nothing", DONE for
 * the end of the upstream.
 */
object FlowMarkers {
    @JvmField val NULL = Any()
    @JvmField val DONE = Any()
}
