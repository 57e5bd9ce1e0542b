package app.support

import android.util.Log
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/** Logs failures, and runs database blocks on a writable connection. */
object ErrorLog {
    @JvmStatic
    @JvmOverloads
    fun report(error: Throwable, message: String? = null) {
        Log.e("Launcher", message ?: error.toString(), error)
    }

    @JvmStatic
    fun logError(error: Throwable) = report(error)

    /** Runs [block] on the database's connection, inside a transaction when [inTransaction]. */
    @JvmStatic
    fun runInTransaction(database: RoomDatabase, readOnly: Boolean, inTransaction: Boolean,
                         block: (SupportSQLiteDatabase) -> Any?): Any? {
        val db = if (readOnly) database.openHelper.readableDatabase else database.openHelper.writableDatabase
        if (!inTransaction) return block(db)
        db.beginTransaction()
        try {
            val result = block(db)
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }
}
