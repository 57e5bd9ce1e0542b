package app.support

/** The helper that the sleep survey's gate is given; the gate itself calls none of it. */
interface TaskContext
