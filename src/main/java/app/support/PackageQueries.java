package app.support;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public final class PackageQueries {
    private PackageQueries() {
    }

    /** The activities that handle the intent; the last argument is the callers' mask of defaulted arguments. */
    public static List<ResolveInfo> queryIntentActivities(PackageManager packageManager, Intent intent, int defaults) {
        return packageManager.queryIntentActivities(intent, 0);
    }
}
