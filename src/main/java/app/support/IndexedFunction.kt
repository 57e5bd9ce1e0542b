package app.support

/**
 * A test of posted values; index 1 picks the sleep survey's status.
 */
class IndexedFunction(val index: Int) : suspend (Any) -> Boolean {
    override suspend fun invoke(value: Any): Boolean = index == 1 && value is SleepSurveyStatus
}
