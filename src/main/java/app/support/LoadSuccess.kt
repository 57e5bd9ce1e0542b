package app.support

/** An icon load that gave [value]. */
class LoadSuccess(@JvmField val value: Any?) : LoadResult
