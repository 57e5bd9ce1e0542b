package app.support

import kotlinx.coroutines.CoroutineScope

/** The migration job (case 23): it marks the migration run. */
class MigrateTask(val state: MigrationState, val completion: Any?, val caseId: Int) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any {
        state.migrated = true
        return Unit
    }
}
