package app.support

/** The rows of a list, as they are built. */
class ItemListBuilder(capacity: Int) : ArrayList<Any?>(capacity)
