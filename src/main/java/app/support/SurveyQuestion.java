package app.support;

import java.util.List;

import dralalio.launcher.usage.survey.SurveyQuestionType;

/**
 * A survey question with the options it can be answered with. The last constructor argument is the
 * callers' mask of defaulted arguments.
 */
public final class SurveyQuestion extends SurveyItem {
    public final List<SurveyOption> options;

    public SurveyQuestion(SurveyQuestionType type, String key, CharSequence title, CharSequence description,
            CharSequence subtitle, List<SurveyOption> options, int defaults) {
        super(type, key, title, description, subtitle, null);
        this.options = options;
    }
}
