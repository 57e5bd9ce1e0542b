package app.support

/** An icon from a drawable resource, with a badge resource over it (0 for none). */
class IconSpec(@JvmField val resId: Int, @JvmField val badgeResId: Int)
