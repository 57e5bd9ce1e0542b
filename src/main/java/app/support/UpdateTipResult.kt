package app.support

/** How the update tip ended. */
enum class UpdateTipResult {
    ACCEPT_UPDATE,
    DISMISS_UPDATE,
    UPDATE_FAILED,
}
