package dralalio.launcher.item_info

/** Quiet mode could not be changed, such as when the device has no work profile. */
class SetQuietModeException(message: String) : Exception(message)
