package app.support;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

public final class MathUtils {
    private MathUtils() {
    }

    /**
     * The activity that opens intent, or null; defaultOnly keeps to activities in the default
     * category.
     */
    public static ResolveInfo resolveActivity(PackageManager packageManager, Intent intent, boolean defaultOnly) {
        return packageManager.resolveActivity(intent, defaultOnly ? PackageManager.MATCH_DEFAULT_ONLY : 0);
    }
}
