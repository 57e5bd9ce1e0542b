package app.support

/** The options of a request. */
class RequestConfig(@JvmField val options: Any?)
