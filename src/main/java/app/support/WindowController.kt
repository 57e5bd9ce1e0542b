package app.support

/** Whether the start's window is shown. */
class WindowController {
    var visible = true
        private set

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }
}
