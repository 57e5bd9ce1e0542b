package app.support

import kotlin.coroutines.CoroutineContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The app module's coroutine scope (id 18): each one asked for runs in the one context the module
 * made, so they share its job.
 */
class ScopeFunction(val id: Int, val context: CoroutineContext) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (id) {
        18 -> CoroutineScopeWrapper(context)
        else -> throw IllegalArgumentException("No definition $id")
    }
}
