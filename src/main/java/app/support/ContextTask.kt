package app.support

import android.content.Context
import android.preference.PreferenceManager
import kotlinx.coroutines.CoroutineScope

/**
 * The start's preferences job (case 0): it gives the app's preferences.
 */
class ContextTask(val caseId: Int, val context: Context, val completion: Any?) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any = PreferenceManager.getDefaultSharedPreferences(context)
}
