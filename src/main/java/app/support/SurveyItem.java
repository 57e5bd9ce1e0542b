/*
 * Abstract, immutable base for a survey entry. It holds the question type, a key and four pieces
 * of text, and the constructor assigns each argument to the field with the matching role.
 */
package app.support;

import dralalio.launcher.usage.survey.SurveyQuestionType;

public abstract class SurveyItem {
    public final CharSequence description;
    public final CharSequence footer;
    public final String key;
    public final CharSequence subtitle;
    public final CharSequence title;
    public final SurveyQuestionType type;
    
    public SurveyItem(SurveyQuestionType type, String key, CharSequence title, CharSequence description, CharSequence optionalSubtitle, CharSequence footerText) {
        this.type = type;
        this.key = key;
        this.title = title;
        this.description = description;
        this.subtitle = optionalSubtitle;
        this.footer = footerText;
    }
}
