package app.support

/** What an event is. */
data class EventDetails(@JvmField val title: String?)
