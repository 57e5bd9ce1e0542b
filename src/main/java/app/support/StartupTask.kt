package app.support

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext

/**
 * The start's own jobs: case 1 makes its state holder; case 0 is the weekly maintenance work,
 * which records when it ran.
 */
class StartupTask(val startup: AppStartup, val completion: Any?, val caseId: Int) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any = when (caseId) {
        1 -> StateHolder()
        else -> {
            val preferences: SharedPreferences = GlobalContext.get().get()
            preferences.edit().putLong("dralalio.launcher.key.LAST_MAINTENANCE_WORK_TIME", System.currentTimeMillis()).apply()
            Unit
        }
    }
}
