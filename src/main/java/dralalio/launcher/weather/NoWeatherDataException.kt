package dralalio.launcher.weather

/** No weather could be had; [reason] tells why (5: the server's answer, 6: no session token). */
class NoWeatherDataException(message: String?, cause: Throwable?, @JvmField val reason: Int) : Exception(message, cause)
