package app.support

/** A search through Sesame: the bridge, whether its suggestions are kept, and the [origin] that its entries are marked with. */
class SesameSearchSource(@JvmField val sesame: Any, @JvmField val includeSuggestions: Boolean, @JvmField val origin: Any?)
