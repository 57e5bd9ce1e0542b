package app.support

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.selects.SelectClause1

/**
 * A receive clause, with the parts a SelectClause is built from.
 */
@OptIn(InternalCoroutinesApi::class)
class ReceiveClause(val clauseObject: SelectClause1<*>) {
    val registerFunction: Any = clauseObject.regFunc
    val processResultFunction: Any = clauseObject.processResFunc
    val cancellationHandlerFactory: Any? = clauseObject.onCancellationConstructor
}
