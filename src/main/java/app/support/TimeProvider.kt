package app.support

/** The clock that the survey code is given; the gate itself reads no time. */
interface TimeProvider
