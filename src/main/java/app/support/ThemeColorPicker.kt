package app.support

/** The theme colour picker: the [host] that shows its options and the preferences that keep the choice. */
class ThemeColorPicker(@JvmField val host: Any, @JvmField val preferences: Any)
