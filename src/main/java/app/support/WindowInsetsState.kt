package app.support

import android.content.Context

/** The window's insets as a screen sees them: the top inset and the screen's context. */
class WindowInsetsState(@JvmField val topInset: Int, @JvmField val context: Context)
