package app.support

/** Told of the changes of launcher items. */
fun interface ItemListener {
    fun onItemChanged(item: LauncherItem, value: Any?)
}
