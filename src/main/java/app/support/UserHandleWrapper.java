package app.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * The system's side of the app list: the activities that the package manager knows as launchable.
 */
public final class UserHandleWrapper {
    public final Context context;

    public UserHandleWrapper(Context context) {
        this.context = context;
    }

    /**
     * Asks the package manager, so it blocks: call it off the main thread.
     */
    public List<ResolveInfo> loadEntries() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return this.context.getPackageManager().queryIntentActivities(intent, 0);
    }
}
