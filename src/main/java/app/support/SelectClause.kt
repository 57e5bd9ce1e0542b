package app.support

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.SelectClause1
import kotlinx.coroutines.selects.onTimeout

/**
 * A clause of a SelectSession and the block that runs when it is selected: a TimeoutClause runs
 * its block with no argument, a receive clause with what it received.
 */
class SelectClause(
    val session: SelectSession,
    val clauseObject: Any,
    val registerFunction: Any,
    val processResultFunction: Any,
    val param: Any?,
    val block: Any,
    val cancellationHandlerFactory: Any?,
) {
    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalCoroutinesApi::class)
    fun registerIn(builder: SelectBuilder<Unit>) {
        when (clauseObject) {
            is TimeoutClause -> builder.onTimeout(clauseObject.timeoutMillis) { (block as suspend () -> Unit)() }
            else -> with(builder) {
                (clauseObject as SelectClause1<Any?>) { (block as suspend (Any?) -> Unit)(it) }
            }
        }
    }
}
