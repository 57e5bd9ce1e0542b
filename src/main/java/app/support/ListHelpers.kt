package app.support

/** The list functions that the tasks call in their Java form. */
object ListHelpers {
    /** The elements that are not null. */
    @JvmStatic
    fun filter(list: List<*>): List<Any> = list.filterNotNull()

    /** The first element, or null for an empty list. */
    @JvmStatic
    fun first(list: List<*>): Any? = list.firstOrNull()
}
