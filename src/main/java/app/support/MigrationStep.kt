package app.support

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The migrations 40→41 (27), 41→42 (29) and 58→59 (28). Their SQL is not known, so a database file
 * at one of those versions can't be brought up to date: the step fails, as Room does when a
 * migration is missing.
 */
class MigrationStep(private val stepIndex: Int) : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(db: SupportSQLiteDatabase) {
        throw IllegalStateException("The SQL of migration step $stepIndex is not known")
    }
}
