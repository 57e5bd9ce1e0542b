package app.support;

import android.os.UserManager;

/** Makes the entries of shortcut config activities: userManager gives their users' serial numbers. */
public final class ShortcutResolveCompat {
    public final UserManager userManager;

    public ShortcutResolveCompat(UserManager userManager) {
        this.userManager = userManager;
    }
}
