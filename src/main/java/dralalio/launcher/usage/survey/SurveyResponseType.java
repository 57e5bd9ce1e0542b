/*
 * Six satisfaction answers, ordered from most dissatisfied to most satisfied.
 */
package dralalio.launcher.usage.survey;

public enum SurveyResponseType {
    VERY_DISSATISFIED,
    DISSATISFIED,
    SLIGHTLY_DISSATISFIED,
    SLIGHTLY_SATISFIED,
    SATISFIED,
    VERY_SATISFIED
}
