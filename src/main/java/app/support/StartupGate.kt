package app.support

/** The gate the normal start passes before the screen is shown; run marks it passed. */
class StartupGate : StartupRunner {
    var passed = false
        private set

    override fun run() {
        passed = true
    }
}
