package app.support;

import android.content.pm.ShortcutInfo;

/**
 * A shortcut and the serial number of its user.
 */
public final class ShortcutKey {
    public final ShortcutInfo shortcutInfo;
    private final long userSerial;

    public ShortcutKey(ShortcutInfo shortcutInfo, long userSerial) {
        this.shortcutInfo = shortcutInfo;
        this.userSerial = userSerial;
    }

    public long getUserSerial() {
        return this.userSerial;
    }
}
