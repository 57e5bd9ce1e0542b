package app.support

/** Shows a picker's options and selects one. */
interface PickerHost {
    fun selectItem(value: Any?, animate: Boolean)
}
