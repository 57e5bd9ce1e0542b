package app.support;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class MathUtils {
    private MathUtils() {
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
