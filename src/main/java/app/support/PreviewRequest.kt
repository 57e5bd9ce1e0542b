package app.support

/** A preview asked for; [handled] once something else has shown it. */
class PreviewRequest(@JvmField var handled: Boolean)
