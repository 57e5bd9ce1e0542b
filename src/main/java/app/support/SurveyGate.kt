package app.support

/** Decides whether a survey is shown. */
interface SurveyGate
