package app.support

import android.content.SharedPreferences

/**
 * The sleep survey gate's inputs on this device. No remote configuration can be had here, so it
 * sets no flag and no sample rate, and every user is sampled; the local flag is the stored
 * SLEEP_SURVEY_ENABLED value (none until one is stored), read again on each refresh.
 */
class SleepSurveyChecks(private val preferences: SharedPreferences) : SurveyGateChecks {
    private var local: Boolean? = null

    override val remoteConfig = object : RemoteConfigSource {
        override fun isEnabled(): Boolean? = null
    }

    override val localConfig = object : LocalConfigSource {
        override fun isEnabled(): Boolean? = local
    }

    override suspend fun refresh() {
        val key = "dralalio.launcher.key.SLEEP_SURVEY_ENABLED"
        local = if (preferences.contains(key)) preferences.getBoolean(key, false) else null
    }

    override fun sampleRate(): Double = 1.0
}
