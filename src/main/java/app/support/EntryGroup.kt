package app.support

import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format.DateTimeFormat

/**
 * A UTC offset format made of [entries], in order: each is a step on the builder, or a ValueEntry
 * or MappedEntry that holds one.
 */
class EntryGroup(@JvmField val entries: List<Any>) {
    @JvmField
    val format: DateTimeFormat<UtcOffset> = UtcOffset.Format {
        for (entry in entries) {
            val value = if (entry is MappedEntry) entry.entry.value else if (entry is ValueEntry) entry.value else entry
            (value as Invokable).dispatch(this)
        }
    }
}
