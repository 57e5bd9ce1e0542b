package app.support

import androidx.sqlite.db.SupportSQLiteDatabase

/** The database connection that [guardedBlock] runs its transactions on. */
class BlockGroup(private val db: SupportSQLiteDatabase) {
    /** Whether a transaction is already open on this thread's connection. */
    fun isNested(): Boolean = db.inTransaction()

    /** Runs [block] in a transaction of [mode]: it is committed when the block returns. */
    suspend fun withContext(mode: TransactionMode, block: suspend TransactionScope.() -> Any?): Any? {
        when (mode) {
            TransactionMode.IMMEDIATE -> db.beginTransactionNonExclusive()
        }
        try {
            val result = TransactionScope(db).block()
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }
}

/** How a transaction begins; IMMEDIATE takes the write lock at once. */
enum class TransactionMode {
    IMMEDIATE
}
