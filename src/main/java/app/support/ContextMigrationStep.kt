package app.support

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The migration 42→43. Its SQL is not known, so a database file at version 42 can't be brought up
 * to date: the step fails, as Room does when a migration is missing.
 */
class ContextMigrationStep(private val context: Context, private val stepIndex: Int) : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(db: SupportSQLiteDatabase) {
        throw IllegalStateException("The SQL of migration step $stepIndex (${context.packageName}) is not known")
    }
}
