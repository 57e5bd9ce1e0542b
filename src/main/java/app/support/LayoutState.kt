package app.support

import android.content.Context

/** Where icons are made: the resolver that gives the [IconFactory] (a Supplier), and the context. */
class LayoutState(@JvmField val iconResolver: Any, @JvmField val context: Context)
