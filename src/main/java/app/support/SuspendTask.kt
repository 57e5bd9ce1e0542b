package app.support

import android.view.View
import dralalio.launcher.niagarald.NiagaraDevice

// Click task bound to the owner; taskIndex picks which suspend call it runs.
fun suspendTask(owner: TaskOwner, taskIndex: Int): suspend TaskScope.(View) -> Unit = {
    when (taskIndex) {
        0 -> owner.prepare()
        // Index 1 needs themeAttrs to be a NiagaraDevice, or the cast throws.
        1 -> (owner.themeAttrs as NiagaraDevice).loadSuspending(false)
        else -> owner.fetchUpdates()
    }
}
