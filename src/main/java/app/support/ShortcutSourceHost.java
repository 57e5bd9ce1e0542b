package app.support;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.os.UserManager;

/** The system services that list the apps' shortcut config activities, for the current user. */
public final class ShortcutSourceHost {
    public final UserSpec users;
    public final Context context;
    public final LauncherApps launcherApps;
    public final ShortcutSourceCompat sourceCompat;
    public final ShortcutResolveCompat resolveCompat;

    public ShortcutSourceHost(Context context) {
        UserManager users = context.getSystemService(UserManager.class);
        this.users = new UserSpec(users);
        this.context = context;
        this.launcherApps = context.getSystemService(LauncherApps.class);
        this.sourceCompat = new ShortcutSourceCompat(users);
        this.resolveCompat = new ShortcutResolveCompat(users);
    }

    /** Whether the shortcuts stored in the database are offered: always. */
    public boolean offersStoredShortcuts() {
        return true;
    }
}
