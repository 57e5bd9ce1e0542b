package app.support

import android.app.Activity

/**
 * Keeps the callbacks registered for an activity's results (HomeHeaderAnimation's case 10 registers
 * one, its UnregisterAction takes it off again); no screen starts that case or hands results on.
 */
class ResultRegistry {
    private val callbacks = ArrayList<Triple<Activity, ResultContract, ResultFlowCallback>>()

    @Synchronized
    fun register(activity: Activity, contract: ResultContract, callback: ResultFlowCallback) {
        callbacks.add(Triple(activity, contract, callback))
    }

    @Synchronized
    fun unregister(callback: ResultFlowCallback) {
        callbacks.removeAll { it.third === callback }
    }
}
