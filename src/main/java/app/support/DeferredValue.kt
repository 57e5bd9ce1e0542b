package app.support

/** The finished result of an asked-for value. */
class DeferredValue(private val value: Any?) {
    fun result(): Any? = value
}
