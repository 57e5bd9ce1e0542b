package app.support

/** The inputs of the sleep survey's gate: the enable flags and the share of users sampled. */
interface SurveyGateChecks {
    val remoteConfig: RemoteConfigSource
    val localConfig: LocalConfigSource

    /** Brings the flags and the sample rate up to date before they are read. */
    suspend fun refresh()

    /** The share of users, from 0 to 1, who are shown the survey. */
    fun sampleRate(): Double
}
