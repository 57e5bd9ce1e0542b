/*
 * Decides whether to show the sleep survey: a remote setting overrides a local one, the survey
 * defaults to enabled, and a random draw is then compared with the sample rate.
 */
package app.support

class SleepSurveyGate(
    val remoteConfig: RemoteConfigSource,
    val localConfig: LocalConfigSource,
    val gateChecks: SurveyGateChecks,
    val timeSource: TimeProvider,
    val sleepSurveyHelper: TaskContext
) : SurveyGate {

    suspend fun shouldShowSurvey(): Boolean {
        gateChecks.refresh()

        // A null from either source falls through to the next, so null from both counts as
        // enabled.
        val isSurveyEnabled = gateChecks.remoteConfig.isEnabled()
            ?: gateChecks.localConfig.isEnabled()
            ?: true

        if (!isSurveyEnabled) return false

        return sampleThreshold <= gateChecks.sampleRate()
    }

    companion object {
        const val defaultBucket = 0
        /**
         * The value is drawn once in [0, 1) when the class loads, so each process keeps one
         * answer; with a rate of 0.25, a draw of 0.2 passes.
         */
        val sampleThreshold: Double = Math.random()
    }
}
