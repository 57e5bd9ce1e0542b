package app.support

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.selects.select

/**
 * Waits on the clauses registered with it, on kotlinx's select: the first one to fire runs its
 * block, and the others are dropped.
 */
class SelectSession(val context: CoroutineContext) {
    val clauses = ArrayList<SelectClause>()

    /**
     * The clause that was selected while registering, if any.
     */
    var state: Any? = null

    fun register(clause: SelectClause, reregister: Boolean) {
        clauses.add(clause)
    }

    suspend fun finishSelected() {
        select<Unit> { (state as SelectClause).registerIn(this) }
    }

    suspend fun awaitSelection() {
        select<Unit> { clauses.forEach { it.registerIn(this) } }
    }

    companion object STATE {
        fun get(session: SelectSession): Any? = session.state
    }
}
