package app.support

/** A search result: where it came from and its item. */
class SearchEntry(@JvmField val origin: Any?, @JvmField val item: Any)
