package app.support

/** The battery's charge as text, and whether it is charging. */
data class BatteryInfo(@JvmField val charging: Boolean, @JvmField val text: CharSequence)
