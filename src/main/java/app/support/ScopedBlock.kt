package app.support

import kotlinx.coroutines.CoroutineScope
import java.io.Serializable

/** A block that runs while a lifecycle is started. */
interface ScopedBlock : Serializable {
    suspend fun run(scope: CoroutineScope)
}
