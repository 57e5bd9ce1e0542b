package app.support

import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DatabaseCalls {
    /**
     * Runs [block] on a connection to [database], off the caller's thread; inside a transaction
     * when [inTransaction] is set, which a throwing block leaves undone, and then the database's
     * observers hear of the tables it wrote ([guardedBlock]).
     */
    suspend fun <T> perform(database: Database, readOnly: Boolean, inTransaction: Boolean, block: (DbConnection) -> T): T =
        withContext(Dispatchers.IO) {
            val helper = database.openHelper
            val db = if (readOnly) helper.readableDatabase else helper.writableDatabase
            if (!inTransaction) return@withContext block(DbConnection(db))
            @Suppress("UNCHECKED_CAST")
            guardedBlock(BlockStore(database)) { block(this) }(BlockGroup(db)) as T
        }
}
