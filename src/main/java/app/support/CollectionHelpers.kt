package app.support

/** The collection functions that the tasks call in their Java form. */
object CollectionHelpers {
    /** The size of a collection, or [default] for any other iterable. */
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}
