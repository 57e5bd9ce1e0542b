package app.support

import android.content.Intent

/** How an activity result is read; kind 1 keeps it whole: the request code, result code and data. */
class ResultContract(private val kind: Int) {
    fun parse(requestCode: Int, resultCode: Int, data: Intent?): Any? = ResultHolder(requestCode, resultCode, data)
}
