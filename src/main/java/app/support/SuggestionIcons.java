package app.support;

/**
 * The icons of search suggestions.
 */
public final class SuggestionIcons {
    public static final SuggestionIconsCompanion Companion = new SuggestionIconsCompanion();

    private SuggestionIcons() {
    }
}
