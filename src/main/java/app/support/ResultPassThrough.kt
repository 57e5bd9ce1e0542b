package app.support

object ResultPassThrough {
    /**
     * Hands a clause's result to its block unchanged.
     */
    @JvmField val INSTANCE: (Any?, Any?, Any?) -> Any? = { _, _, result -> result }
}
