package app.support

/** The kinds of tip cards. */
enum class TipType {
    NEW_UPDATE_AVAILABLE,
    PERMISSION_NEEDED,
}
