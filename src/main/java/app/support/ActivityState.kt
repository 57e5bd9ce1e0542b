package app.support

/** The state a row is built for; a [HostContext] is one, and gives the row its context. */
interface ActivityState
