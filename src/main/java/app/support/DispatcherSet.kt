package app.support

import dralalio.launcher.savesystem.Database

/**
 * Where the font code's database work runs: the database, and the statements it writes there.
 */
class DispatcherSet(val database: Database) {
    /** Stores [entity]'s scales, replacing any row of the same family and variant. */
    fun insertScales(connection: DbConnection, entity: FontScalesEntity) {
        connection.db.execSQL(
            "INSERT OR REPLACE INTO RemoteFontMetadata (id, variant, scale, alphabet_scale, clock_scale) VALUES (?, ?, ?, ?, ?)",
            arrayOf<Any>(entity.family, entity.variant, entity.fontScale.toDouble(), entity.uppercaseScale.toDouble(), entity.clockScale.toDouble()),
        )
    }
}
