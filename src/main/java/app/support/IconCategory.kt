package app.support

/** A category of an icon pack's icons, with its title if it has one. */
class IconCategory(@JvmField val title: String?, @JvmField val icons: MutableList<Any?>)
