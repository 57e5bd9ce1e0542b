package app.support

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The definition of an instance the start declares in the container (case 1 its state holder,
 * case 2 the start itself): it gives that instance.
 */
class StateLambda(val caseId: Int, val value: Any) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = value
}
