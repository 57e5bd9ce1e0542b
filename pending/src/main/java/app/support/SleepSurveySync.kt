package app.support

import android.content.SharedPreferences

class SleepSurveySync(
    val preferences: SharedPreferences,
    val surveySource: ThemeStore
) : SurveySyncTask {

    suspend fun syncSleepSurvey(): SleepSurveyStatus {
        val surveyStatus = MessageFormatter.awaitFirst(surveySource, IndexedFunction(1))
        // Only an enabled status clears the stored flag; other statuses leave preferences
        // untouched.
        when (surveyStatus) {
            SleepSurveyStatus.SLEEP_SURVEY_ENABLED ->
                MessageFormatter.putBoolean(preferences, "dralalio.launcher.key.SLEEP_SURVEY_ENABLED", false)
            else -> Unit
        }
        return surveyStatus
    }

}
