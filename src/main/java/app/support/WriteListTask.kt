package app.support

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Writes the order of a list of App row ids: the item at index i gets rank offset + i, for at most
 * [capacity] items.
 */
class WriteListTask(
    private val dao: ItemRepository,
    private val offset: Int,
    private val capacity: Int,
    private val list: List<*>,
) : (SupportSQLiteDatabase) -> Any? {
    override fun invoke(db: SupportSQLiteDatabase): Any? {
        for (i in 0 until minOf(list.size, capacity)) {
            val values = ContentValues()
            values.put("rank", offset + i)
            db.update("App", SQLiteDatabase.CONFLICT_NONE, values, "id = ?", arrayOf(list[i]))
        }
        return Unit
    }
}
