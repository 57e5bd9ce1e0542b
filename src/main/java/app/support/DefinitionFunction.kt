package app.support

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The app module's definition of its update checker (id 0).
 */
class DefinitionFunction(val id: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (id) {
        0 -> Updates()
        else -> throw IllegalArgumentException("No definition $id")
    }
}
