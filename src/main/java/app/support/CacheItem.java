package app.support;

import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.os.UserHandle;
import android.os.UserManager;

import java.util.Collections;
import java.util.List;

/**
 * Makes shortcuts from the rows that the Shortcut table keeps: the app's shortcut of that id, as
 * the launcher's apps service has it now, or null when the app no longer has it.
 */
public final class CacheItem {
    public final LauncherApps launcherApps;
    public final UserManager userManager;

    public CacheItem(LauncherApps launcherApps, UserManager userManager) {
        this.launcherApps = launcherApps;
        this.userManager = userManager;
    }

    public Object toShortcut(CacheEntry entry) {
        ShortcutRecord record = (ShortcutRecord) entry;
        UserHandle user = this.userManager.getUserForSerialNumber(record.user);
        LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery();
        query.setPackage(record.packageName);
        query.setShortcutIds(Collections.singletonList(record.shortcutId));
        query.setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC | LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED | LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST);
        List<ShortcutInfo> shortcuts = user == null ? null : this.launcherApps.getShortcuts(query, user);
        return shortcuts == null || shortcuts.isEmpty() ? null : shortcuts.get(0);
    }
}
