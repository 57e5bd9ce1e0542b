/*
 * Reads the first matching sleep-survey status from the store's event flow and records it in
 * shared preferences.
 */
package app.support

import android.content.SharedPreferences
import kotlinx.coroutines.flow.first

class SleepSurveySync(
    val preferences: SharedPreferences,
    val surveySource: ThemeStore
) : SurveySyncTask {

    suspend fun syncSleepSurvey(): SleepSurveyStatus {
        // This suspends until an event passes the predicate; the cast throws ClassCastException if
        // that event is not a SleepSurveyStatus.
        val surveyStatus = surveySource.events.first(IndexedFunction(1)) as SleepSurveyStatus
        when (surveyStatus) {
            // Only the enabled status writes the preference, and the value written is false; other
            // statuses leave preferences untouched.
            SleepSurveyStatus.SLEEP_SURVEY_ENABLED ->
                MessageFormatter.putBoolean(preferences, "dralalio.launcher.key.SLEEP_SURVEY_ENABLED", false)
            else -> Unit
        }
        return surveyStatus
    }

}
