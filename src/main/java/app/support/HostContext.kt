package app.support

import android.content.Context
import android.content.ContextWrapper

/** The context a row is built in: its screen's context, and the [ActivityState] it is built for. */
open class HostContext(base: Context) : ContextWrapper(base), ActivityState
