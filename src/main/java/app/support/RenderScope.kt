package app.support

import android.content.Context

/** Where icons are drawn: its context. */
interface RenderScope {
    val context: Context
}
