package app.support

/**
 * A list or settings row that builds its content for an [ActivityState]: whether it is enabled,
 * whether it is locked, and the suspending [invoke] that gives its [TitleBinding].
 */
abstract class TitleSpanBase {
    /** Whether the row is locked; the row's configuration sets it. */
    var lock = false

    /** Whether the row takes taps; a row is enabled unless it says otherwise. */
    open fun isEnabled(): Boolean = true

    abstract suspend fun invoke(state: ActivityState): TitleBinding
}
