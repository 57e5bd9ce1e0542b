package app.support

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/** Writes an icon's PNG bytes to the icon column of the App row [id]; [defaults] is the callers' mask. */
class WriteBitmapTask(private val png: ByteArray, private val id: Int, private val defaults: Int) :
    (SupportSQLiteDatabase) -> Any? {
    override fun invoke(db: SupportSQLiteDatabase): Any? {
        val values = ContentValues()
        values.put("icon", png)
        return db.update("App", SQLiteDatabase.CONFLICT_NONE, values, "id = ?", arrayOf(id))
    }
}
