package app.support

/** The home screen's view; start marks it started. */
class MainScreenView {
    var started = false
        private set

    fun start() {
        started = true
    }
}
