package app.support

import kotlinx.coroutines.CoroutineScope

/**
 * The start's config job: it loads the launcher's config and gives it.
 */
class ConfigTask(val config: LauncherConfig, val completion: Any?, val arity: Int) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any = config.apply { load() }
}
