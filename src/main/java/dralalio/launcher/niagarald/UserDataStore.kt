package dralalio.launcher.niagarald

import app.support.ResultBox
import kotlinx.coroutines.Deferred

/** The user data that the start loads ([loaded] completes with its ResultBox). */
class UserDataStore(private val loaded: Deferred<Any?>) {
    /** The user data once loaded and decoded, else null. */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    fun getUserData(): UserData? =
        if (loaded.isCompleted && loaded.getCompletionExceptionOrNull() == null) (loaded.getCompleted() as? ResultBox)?.value as? UserData else null
}
