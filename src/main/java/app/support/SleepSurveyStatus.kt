package app.support

/** Whether the sleep survey is offered, as its gate decides. */
enum class SleepSurveyStatus {
    SLEEP_SURVEY_ENABLED,
    SLEEP_SURVEY_DISABLED,
}
