package app.support

import android.util.Log
import androidx.sqlite.db.SupportSQLiteDatabase
import dralalio.launcher.savesystem.Database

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
    fun runInTransaction(database: Database, readOnly: Boolean, inTransaction: Boolean,
                         block: (SupportSQLiteDatabase) -> Any?): Any? =
        ErrorReporter.runOnDatabase(database, readOnly, inTransaction) { block(it.db) }
}
