/*
 * Adds an iterable's elements to a mutable collection for Java callers.
 */
package app.support

object CollectionMutations {
    @JvmStatic
    fun addAll(collection: MutableCollection<Any?>, items: Iterable<*>): Boolean = collection.addAll(items)
}
