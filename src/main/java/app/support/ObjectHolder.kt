package app.support

/**
 * A value that lambdas share.
 */
class ObjectHolder {
    @JvmField var value: Any? = null

    /** The value, under the name that Kotlin's shared-variable holder gives it. */
    var element: Any?
        get() = value
        set(element) {
            value = element
        }
}
