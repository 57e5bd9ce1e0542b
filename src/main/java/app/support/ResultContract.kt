package app.support

/** How an activity result is read; kind 1 keeps it whole: the request code, result code and data. */
class ResultContract(private val kind: Int)
