package app.support

/** The code of an event that a request is made for. */
class EventCode(@JvmField val value: Int)
