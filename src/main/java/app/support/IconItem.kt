package app.support

/** An icon of an icon pack: its pack, drawable name and the name shown for it. */
class IconItem(@JvmField val pack: IconPackRef, @JvmField val drawable: String, @JvmField val displayName: String)
