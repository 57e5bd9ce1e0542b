package app.support

/** The icon pack that icons are taken from. */
class IconPackRef(@JvmField val pack: IconPack)
