package app.support

/** An outcome kept as a value: what was had, null, or a [FailureResult]. */
class ResultBox(@JvmField val value: Any?)
