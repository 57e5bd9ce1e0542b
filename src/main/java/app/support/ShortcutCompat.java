/*
 * Static one-line pass-throughs to the platform LauncherApps shortcut API plus two EditorInfo
 * accessors, so callers reach these calls through one class. A query is built with
 * newShortcutQuery, narrowed with setPackage, setActivity, setShortcutIds and a flags setter, then
 * run by getShortcuts for a UserHandle; each returned ShortcutInfo is read through the getters
 * here.
 */
package app.support;

import android.content.ComponentName;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;
import android.view.inputmethod.EditorInfo;

import java.util.List;
import java.util.Set;

public abstract class ShortcutCompat {
    /**
     * The three flags are joined with bitwise OR and replace whatever flags the query already had.
     */
    public final static void setDefaultQueryFlags(LauncherApps.ShortcutQuery shortcutQuery) {
        // Cached shortcuts and key-field-only results are left out.
        shortcutQuery.setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC
                | LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED | LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST);
    }

    /**
     * A null activity removes the activity filter so shortcuts from every activity match.
     */
    public final static void clearActivity(LauncherApps.ShortcutQuery shortcutQuery) {
        shortcutQuery.setActivity(null);
    }

    // Only checks that the object is a ShortcutInfo.
    public final static void requireShortcutInfo(Object object) {
        // A null argument passes, since casting null never throws.
        ShortcutInfo shortcutInfo = (ShortcutInfo) object;
    }

    public final static void setActivity(LauncherApps.ShortcutQuery shortcutQuery, ComponentName componentName) {
        shortcutQuery.setActivity(componentName);
    }

    public final static String getId(ShortcutInfo shortcutInfo) {
        return shortcutInfo.getId();
    }

    /**
     * Limits the query to shortcuts whose ids are in the list.
     */
    public final static void setShortcutIds(LauncherApps.ShortcutQuery shortcutQuery, List<String> list) {
        shortcutQuery.setShortcutIds(list);
    }

    /**
     * Replaces all flags with the given bit mask, unlike setDefaultQueryFlags which always applies
     * its fixed set.
     */
    public final static void setQueryFlags(LauncherApps.ShortcutQuery shortcutQuery, int i) {
        shortcutQuery.setQueryFlags(i);
    }

    public final static boolean isPinned(ShortcutInfo shortcutInfo) {
        return shortcutInfo.isPinned();
    }

    public final static boolean hasShortcutHostPermission(LauncherApps launcherApps) {
        // Shortcut queries need this permission; getShortcuts throws from the platform when the
        // app lacks it.
        return launcherApps.hasShortcutHostPermission();
    }

    public final static LauncherApps.ShortcutQuery newShortcutQuery() {
        return new LauncherApps.ShortcutQuery();
    }

    /**
     * The density value picks which icon resource resolution the platform loads.
     */
    public final static Drawable getShortcutIconDrawable(LauncherApps launcherApps, ShortcutInfo shortcutInfo, int density) {
        return launcherApps.getShortcutIconDrawable(shortcutInfo, density);
    }

    public final static UserHandle getUserHandle(ShortcutInfo shortcutInfo) {
        return shortcutInfo.getUserHandle();
    }

    /**
     * Returns a raw list whose elements are ShortcutInfo objects from the platform.
     */
    public final static List getShortcuts(LauncherApps launcherApps, LauncherApps.ShortcutQuery shortcutQuery, UserHandle userHandle) {
        return launcherApps.getShortcuts(shortcutQuery, userHandle);
    }

    public final static Set<String> getCategories(ShortcutInfo shortcutInfo) {
        return shortcutInfo.getCategories();
    }

    public final static void setPackage(LauncherApps.ShortcutQuery shortcutQuery, String str) {
        shortcutQuery.setPackage(str);
    }

    public final static boolean isDeclaredInManifest(ShortcutInfo shortcutInfo) {
        return shortcutInfo.isDeclaredInManifest();
    }

    public final static boolean isEnabled(ShortcutInfo shortcutInfo) {
        return shortcutInfo.isEnabled();
    }

    public final static CharSequence getDisabledMessage(ShortcutInfo shortcutInfo) {
        return shortcutInfo.getDisabledMessage();
    }

    /**
     * The MIME types an editor accepts for rich content input; the field may be null when none
     * were set.
     */
    public static final String[] getContentMimeTypes(EditorInfo info) {
        return info.contentMimeTypes;
    }

    /**
     * Stores the array reference itself, so later changes to that array show through.
     */
    public static final void setContentMimeTypes(EditorInfo info, String[] contentMimeTypes) {
        info.contentMimeTypes = contentMimeTypes;
    }

    /**
     * The value is a millisecond timestamp of the shortcut's last change.
     */
    public final static long getLastChangedTimestamp(ShortcutInfo cachedShortcut) {
        return cachedShortcut.getLastChangedTimestamp();
    }

    public final static String getPackageName(ShortcutInfo shortcutInfo) {
        return shortcutInfo.getPackage();
    }

    public final static boolean isDynamic(ShortcutInfo shortcutInfo) {
        return shortcutInfo.isDynamic();
    }
}
