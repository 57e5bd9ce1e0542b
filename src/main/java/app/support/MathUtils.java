package app.support;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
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

    /**
     * The package's application info; with matchUninstalled, also of a package uninstalled with
     * its data kept.
     */
    public static ApplicationInfo getApplicationInfo(PackageManager packageManager, String packageName, boolean matchUninstalled)
            throws PackageManager.NameNotFoundException {
        return packageManager.getApplicationInfo(packageName, matchUninstalled ? PackageManager.MATCH_UNINSTALLED_PACKAGES : 0);
    }
}
