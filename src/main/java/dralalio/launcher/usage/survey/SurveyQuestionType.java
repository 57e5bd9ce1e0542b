/*
 * The kinds of survey question; phone satisfaction is the only one.
 */
package dralalio.launcher.usage.survey;

public enum SurveyQuestionType {
    PHONE_SATISFACTION
}
