package app.support

/** A theme colour, as an ARGB int. */
class ThemeColor(@JvmField val color: Int)
