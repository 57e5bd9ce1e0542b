package app.support

object TimeoutRegistrar {
    /**
     * How a TimeoutClause registers: on the select's own timer.
     */
    @JvmField val DEFAULT = Any()
}
