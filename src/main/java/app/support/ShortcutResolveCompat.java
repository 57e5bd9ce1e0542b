package app.support;

import android.os.UserManager;

/** Makes the entries of shortcut config activities: putSlot gives their users' serial numbers. */
public final class ShortcutResolveCompat {
    public final UserManager putSlot;

    public ShortcutResolveCompat(UserManager putSlot) {
        this.putSlot = putSlot;
    }
}
