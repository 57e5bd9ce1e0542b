@file:JvmName("CalendarIntents")

package app.support

import android.content.ContentUris
import android.content.Intent
import android.provider.CalendarContract

/** The intent that opens the calendar app at today. */
fun CalendarLauncher.Companion.open(): Intent {
    val today = CalendarContract.CONTENT_URI.buildUpon().appendPath("time")
    ContentUris.appendId(today, System.currentTimeMillis())
    return Intent(Intent.ACTION_VIEW).setData(today.build())
}
