package app.support

/**
 * A value that lambdas share.
 */
class ObjectHolder {
    @JvmField var value: Any? = null
}
