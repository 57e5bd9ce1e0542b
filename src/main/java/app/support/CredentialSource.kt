package app.support

import dralalio.launcher.niagarald.AuthService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The account's credential for the launcher's server, from the sign-in [service]. */
class CredentialSource(private val service: AuthService) {
    /** Signs in and gives the credential; when the sign-in is refused there is none (empty). */
    @Suppress("UNCHECKED_CAST")
    fun obtain(completion: Continuation<*>): Any? = suspend {
        val outcome = service.authenticate()
        NullSafeValue.unwrapSentinel(if (outcome is NullSafeValue) outcome.value else outcome)?.toString().orEmpty()
    }.startCoroutineUninterceptedOrReturn(completion as Continuation<String>)
}
