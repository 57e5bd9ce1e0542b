package app.support

/** Takes the value that a task gives. */
fun interface ResultListener {
    fun onResult(value: Any?)
}
