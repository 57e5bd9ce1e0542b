package app.support;

import dralalio.launcher.usage.survey.SurveyResponseType;

/**
 * One answer to a survey question: its label, an optional description and its icon.
 */
public final class SurveyOption {
    public final SurveyResponseType type;
    public final CharSequence label;
    public final CharSequence description;
    public final int iconRes;

    public SurveyOption(SurveyResponseType type, CharSequence label, CharSequence description, int iconRes) {
        this.type = type;
        this.label = label;
        this.description = description;
        this.iconRes = iconRes;
    }

    /**
     * An option with no description; the last argument is the callers' mask of defaulted
     * arguments.
     */
    public SurveyOption(SurveyResponseType type, CharSequence label, int iconRes, int defaults) {
        this(type, label, null, iconRes);
    }
}
