package app.support

import dralalio.launcher.categorization.DefaultAppCategorizer
import kotlinx.coroutines.CoroutineScope

/** The categorisation job (case 1): it sorts the apps into categories. */
class CategorizationTask(val categorizer: DefaultAppCategorizer, val completion: Any?, val caseId: Int) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any {
        categorizer.categorize()
        return Unit
    }
}
