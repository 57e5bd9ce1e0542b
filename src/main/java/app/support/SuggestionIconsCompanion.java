package app.support;

import android.content.Context;

public final class SuggestionIconsCompanion {
    /**
     * The icon of a search suggestion: the platform's search icon.
     */
    public static Object create(Context context) {
        return context.getDrawable(android.R.drawable.ic_menu_search);
    }
}
