package app.support

import androidx.sqlite.db.SupportSQLiteDatabase

/** The schema step [stepIndex] of [DatabaseMigration], run as one of Room's migrations. */
class UpgradeStep(private val stepIndex: Int) : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(db: SupportSQLiteDatabase) {
        DatabaseMigration(stepIndex).invoke(SqliteDatabase(db))
    }
}
