package app.support;

import android.os.UserManager;

/** Makes the entries of shortcut config activities: putSlot gives their users' serial numbers. */
public final class ShortcutSourceCompat {
    public final UserManager putSlot;

    public ShortcutSourceCompat(UserManager putSlot) {
        this.putSlot = putSlot;
    }
}
