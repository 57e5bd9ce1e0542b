package app.support

/** The collection functions that the tasks call in their Java form. */
object CollectionOps {
    @JvmStatic
    fun toLinkedSet(items: Iterable<*>): MutableSet<Any?> = LinkedHashSet(items.toList())

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun sortedWith(items: Iterable<*>, comparator: Comparator<*>): List<Any?> =
        (items as Iterable<Any?>).sortedWith(comparator as Comparator<Any?>)

    @JvmStatic
    fun take(count: Int, items: Iterable<*>): List<Any?> = items.take(count)
}
