/*
 * Wraps a shortcut config activity that LauncherApps lists as a picker entry; its info is the
 * ComponentName that onClickShortcutPreviewHsi starts ACTION_CREATE_SHORTCUT on.
 */
package app.support;

import android.content.pm.LauncherActivityInfo;
import android.os.UserManager;

/** An app's shortcut config activity, as LauncherApps lists it for a user. */
public final class ShortcutLauncherEntry extends ComponentEntry {
    public final int position;

    public ShortcutLauncherEntry(LauncherActivityInfo activity, int position, Object users) {
        super(activity.getLabel().toString(), activity.getComponentName().flattenToString());
        this.info = activity.getComponentName();
        this.position = position;
        // Entries of one package and user share a group key; users must be a UserManager or the
        // cast throws.
        this.groupKey = new GroupKey(activity.getComponentName().getPackageName(),
                ((UserManager) users).getSerialNumberForUser(activity.getUser()));
    }
}
