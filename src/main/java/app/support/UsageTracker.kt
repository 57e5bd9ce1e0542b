package app.support

/** How much apps are used. */
interface UsageTracker {
    /** The item's usage level, or null when it is not known. */
    fun usageLevel(item: ListItem): Int?

    val totalScore: Double
}
