package app.support;

import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Finds the app that owns a group: its first launchable activity, the same entry each time. */
public final class ItemLookup {
    public final LauncherApps launcherApps;
    public final UserManager users;
    private final Map<GroupKey, ComponentEntry> found = new HashMap<>();

    public ItemLookup(LauncherApps launcherApps, UserManager users) {
        this.launcherApps = launcherApps;
        this.users = users;
    }

    /** The app's entry, or null when the app has no launchable activity for that user. */
    public ComponentEntry findItem(GroupKey key) {
        if (!this.found.containsKey(key)) {
            List<LauncherActivityInfo> activities = this.launcherApps.getActivityList(key.packageName,
                    this.users.getUserForSerialNumber(key.user));
            this.found.put(key, activities.isEmpty() ? null
                    : new ComponentEntry(activities.get(0).getLabel().toString(), key.packageName));
        }
        return this.found.get(key);
    }
}
