package app.support

import android.text.format.DateUtils

/** A calendar event: its timing and its details. */
data class CalendarEvent(@JvmField val timing: EventTiming, @JvmField val details: EventDetails) {
    /** When the event begins relative to [now], such as "In 25 minutes". */
    fun formatSubtitle(now: Long): String =
        DateUtils.getRelativeTimeSpanString(timing.begin, now, DateUtils.MINUTE_IN_MILLIS).toString()
}
