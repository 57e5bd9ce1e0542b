package app.support

/** An item of the launcher's lists. */
abstract class ListItem {
    companion object {
        /** The order of items: by their text, ignoring case. */
        @JvmField
        val ORDER: Comparator<ListItem> = Comparator { a, b -> a.toString().compareTo(b.toString(), ignoreCase = true) }
    }
}
