package app.support

/** Whether a profile's apps are turned off (quiet) or on. */
enum class QuietModeFlag {
    QUIET,
    ACTIVE,
}
