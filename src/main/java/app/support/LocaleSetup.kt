package app.support

import android.content.Context

/** A part the start resolves in order; it holds the context it is given. */
class LocaleSetup(val context: Context)
