package app.support

import android.content.Context

/** What hosts the launcher's parts: the context they run in. */
interface LauncherHost {
    val context: Context
}
