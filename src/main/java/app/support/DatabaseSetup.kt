/*
 * Chooses by caseIndex what invoking this suspend function produces, so the Any result must be
 * type-checked by the caller: a DatabaseHolder for case 0, otherwise the ContextCheck result or
 * false.
 */
package app.support

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/** Case 0 opens the Room database with its migrations; any other case runs a context check with a one-second timeout. */

class DatabaseSetup(private val caseIndex: Int, private val context: Context) :
    suspend (CoroutineScope) -> Any {

    override suspend fun invoke(scope: CoroutineScope): Any =
        when (caseIndex) {
            0 -> {
                // Room chains the registered migrations by their start and end versions to move
                // the stored database, file name "DataBase", from its on-disk version to the
                // version declared on Database; if no chain reaches it, opening fails.
                val db = Room.databaseBuilder(context, Database::class.java, "DataBase")
                    .addMigrations(
                        Migration(40, 41, MigrationStep(27)),
                        Migration(41, 42, MigrationStep(29)),
                        Migration(42, 43, ContextMigrationStep(context, 0)),
                        Migration(43, 44, UpgradeStep(0)),
                        Migration(44, 45, UpgradeStep(1)),
                        Migration(45, 46, UpgradeStep(2)),
                        Migration(46, 47, UpgradeStep(3)),
                        Migration(47, 48, UpgradeStep(4)),
                        Migration(48, 49, UpgradeStep(5)),
                        Migration(49, 50, UpgradeStep(6)),
                        Migration(50, 51, UpgradeStep(7)),
                        Migration(51, 52, UpgradeStep(9)),
                        Migration(52, 53, UpgradeStep(10)),
                        Migration(53, 54, UpgradeStep(11)),
                        Migration(54, 55, UpgradeStep(12)),
                        Migration(55, 56, UpgradeStep(13)),
                        Migration(56, 57, UpgradeStep(14)),
                        Migration(57, 56, UpgradeStep(15)),
                        Migration(57, 59, UpgradeStep(16)),
                        Migration(58, 59, MigrationStep(28))
                    )
                    .build()

                // build() does not open the file, so the migrations run on the first access
                // through the holder, not during this call.
                DatabaseHolder(db)
            }
            // A timeout yields null, which counts as false.
            else -> withTimeoutOrNull(1000L, ContextCheck(1, context)) ?: false
        }
}
