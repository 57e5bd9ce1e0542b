package app.support

import dralalio.launcher.niagarald.NiagaraDevice
import dralalio.launcher.niagarald.NiagaraldClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** What the account's buttons act on: the launcher's server, through its client, and the user's device there. */
class TaskOwner(private val client: NiagaraldClient, val themeAttrs: NiagaraDevice) {
    /** Signs in to the server; a refusal is reported. */
    suspend fun prepare() = withContext(Dispatchers.IO) {
        client.requestTarget.signIn()?.let { ErrorReporter.reportWithMessage(it, "Sign-in refused") }
        Unit
    }

    /** GETs the server's address (the resource it gives updates at); nothing is sent while no address is set. */
    suspend fun fetchUpdates() = withContext(Dispatchers.IO) { client.fetch("") }
}
