package app.support

/** Something the start runs. */
interface StartupRunner {
    fun run()
}
