package app.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Names an app's category, as the platform titles it.
 */
public final class CategoryResolver {
    public final Context context;

    public CategoryResolver(Context context) {
        this.context = context;
    }

    /**
     * The category's title, or the package name when the category has none.
     */
    public CharSequence query(int category, String packageName) {
        CharSequence title = ApplicationInfo.getCategoryTitle(this.context, category);
        return title != null ? title : packageName;
    }
}
