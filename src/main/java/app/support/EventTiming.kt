package app.support

/** When an event begins and ends, and until when what is shown of it holds. */
data class EventTiming(@JvmField val begin: Long, @JvmField val end: Long, @JvmField val validUntil: Long)
