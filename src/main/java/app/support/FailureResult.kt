package app.support

/** A failed outcome, kept as a value: its [exception]. */
class FailureResult(@JvmField val exception: Throwable)
