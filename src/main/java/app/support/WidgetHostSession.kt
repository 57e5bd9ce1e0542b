package app.support

import android.content.Context

/** A widget being shown: its context, its [item] and the services that load it. */
interface WidgetHostSession {
    val context: Context
    val item: Item
    val services: Services

    interface Item {
        /** Whether the widget must be set up (configured) before it shows. */
        val requiresSetup: Boolean
    }

    interface Services {
        /** The executor of its I/O (a java.util.concurrent.Executor). */
        val executor: Any
    }
}
