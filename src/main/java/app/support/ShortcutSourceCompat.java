package app.support;

import android.os.UserManager;

/** Makes the entries of shortcut config activities: userManager gives their users' serial numbers. */
public final class ShortcutSourceCompat {
    public final UserManager userManager;

    public ShortcutSourceCompat(UserManager userManager) {
        this.userManager = userManager;
    }
}
