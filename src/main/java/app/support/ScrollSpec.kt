package app.support

/** A scroll of a RecyclerView by [distance] pixels with an interpolator. */
class ScrollSpec(@JvmField val recyclerView: Any, @JvmField val distance: Int, @JvmField val interpolator: Any)
