package app.support

import kotlinx.coroutines.flow.StateFlow

/** The scale that the user set, or null for none. */
class ScaleHolder(@JvmField val scale: StateFlow<Float?>)
