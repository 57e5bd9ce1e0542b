package app.support

/** A row that holds the place of an item of a [kind]. */
class PlaceholderItem(@JvmField val kind: Int, @JvmField val item: Any?)
