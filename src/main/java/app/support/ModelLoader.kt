package app.support

import android.content.Context

/** Loads a widget's model: sets its item up, takes a snapshot of it and binds it. */
interface ModelLoader {
    fun prepare(item: WidgetHostSession.Item, options: LoadOptions, context: Context)

    fun snapshot(): Any?

    fun bind(snapshot: Any?): Any?
}
