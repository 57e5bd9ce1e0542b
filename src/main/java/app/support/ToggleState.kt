package app.support

/** A switch that starts on. */
class ToggleState {
    var on: Boolean = true
        private set

    fun set(value: Boolean) {
        on = value
    }
}
