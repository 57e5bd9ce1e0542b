package dralalio.launcher.util.exception

/** An account call that the launcher's server refused, with its [code] and [details]. */
class PvException(@JvmField val code: Int, @JvmField val details: Any?) : Exception("Account error $code")
