package app.support

/** How an icon is made: its size in pixels and whether it is shaped. */
class IconOptions(@JvmField val size: Int, @JvmField val shaped: Boolean)
