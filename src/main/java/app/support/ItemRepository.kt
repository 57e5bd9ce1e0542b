package app.support

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery

/**
 * The launcher's items in the database. It is its own batch writer: [batch] is the repository and
 * [provider] the database that its list writes run on.
 */
class ItemRepository(@JvmField val provider: RoomDatabase) {
    @JvmField
    val batch: ItemRepository = this

    /** The ids of the shortcuts in the page [batch], in order; [flags] is the folder they are listed for. */
    fun query(flags: ShortcutFlags, batch: ItemBatch): List<Long> {
        val ids = ArrayList<Long>()
        provider.openHelper.readableDatabase.query(SimpleSQLiteQuery(
            "SELECT id FROM Shortcut ORDER BY id LIMIT ? OFFSET ?", arrayOf(batch.capacity, batch.offset))).use {
            while (it.moveToNext()) ids.add(it.getLong(0))
        }
        return ids
    }
}
