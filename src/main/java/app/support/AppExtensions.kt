package app.support

object AppExtensions {
    /** Selects [value] in the picker; the last two arguments are the callers' defaults. */
    @JvmStatic
    fun selectItem(host: PickerHost, value: Any?, animate: Boolean, extra: Any?, defaults: Int) = host.selectItem(value, animate)

    /** Records the event [name]. */
    @JvmStatic
    fun logEvent(analytics: Any, name: String) = (analytics as EventLogger).logEvent(name)
}
