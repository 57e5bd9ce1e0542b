package app.support

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver

/** Takes a dialog's result on [handler]; kind 2 completes a [ResultCallback2]. */
class ResultReceiverWrapper(handler: Handler, private val callback: Any, private val kind: Int) : ResultReceiver(handler) {
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        (callback as ResultCallback2).source.trySetResult(null)
    }
}
