package app.support;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.os.UserManager;

/** The system services that list the apps' shortcut config activities, for the current user. */
public final class ShortcutSourceHost {
    public final UserSpec getItemMap;
    public final Context putSlot;
    public final LauncherApps gridSize;
    public final ShortcutSourceCompat isTextSelectable;
    public final ShortcutResolveCompat getItemMap2;

    public ShortcutSourceHost(Context context) {
        UserManager users = context.getSystemService(UserManager.class);
        this.getItemMap = new UserSpec(users);
        this.putSlot = context;
        this.gridSize = context.getSystemService(LauncherApps.class);
        this.isTextSelectable = new ShortcutSourceCompat(users);
        this.getItemMap2 = new ShortcutResolveCompat(users);
    }

    /** Whether the shortcuts stored in the database are offered: always. */
    public boolean getItemMap() {
        return true;
    }
}
