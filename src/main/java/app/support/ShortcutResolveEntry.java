/*
 * Builds the same kind of entry as ShortcutLauncherEntry from a package manager ActivityInfo: the
 * label is loaded through the package manager, and the component is rebuilt from its package and
 * class names.
 */
package app.support;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.os.UserManager;

/** An app's shortcut config activity, as the package manager resolves it for the current user. */
public final class ShortcutResolveEntry extends ComponentEntry {
    public final int position;

    public ShortcutResolveEntry(ActivityInfo activity, PackageManager packageManager, int position, Object users) {
        super(activity.loadLabel(packageManager).toString(), activity.packageName + "/" + activity.name);
        this.info = new ComponentName(activity.packageName, activity.name);
        this.position = position;
        // Process.myUserHandle puts every such entry in the current user's group, whatever the
        // activity's user.
        this.groupKey = new GroupKey(activity.packageName,
                ((UserManager) users).getSerialNumberForUser(Process.myUserHandle()));
    }
}
