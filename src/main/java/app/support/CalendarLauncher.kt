package app.support

/** Opens the calendar app. */
class CalendarLauncher {
    companion object
}
