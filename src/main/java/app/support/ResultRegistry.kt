package app.support

import android.app.Activity
import android.content.Intent

/** Hands each result that an activity gets to the callbacks registered for it. */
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

    /** Hands a result of [activity] on; whether a callback took it. */
    @Synchronized
    fun dispatch(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val taken = callbacks.filter { it.first === activity }
        taken.forEach { it.third.onResult(it.second.parse(requestCode, resultCode, data)) }
        return taken.isNotEmpty()
    }
}
