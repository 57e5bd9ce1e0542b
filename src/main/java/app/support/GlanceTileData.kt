package app.support

/** What the at-a-glance tile shows besides the time: the next event, the weather and the battery, each null when hidden. */
data class GlanceTileData(@JvmField val event: CalendarEvent?, @JvmField val weather: WeatherInfo?, @JvmField val battery: BatteryInfo?)
