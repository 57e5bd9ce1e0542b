package app.support

import android.content.Context
import android.content.SharedPreferences

/** A request to show the rate prompt: the review service (a Lazy), the preferences and the context. */
class PromptRequest(@JvmField val source: Any, @JvmField val prefs: SharedPreferences, @JvmField val context: Context)
