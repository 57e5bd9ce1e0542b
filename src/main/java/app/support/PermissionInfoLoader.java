package app.support;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * Loads what the permission groups of apps show.
 */
public final class PermissionInfoLoader {
    public final ComponentProvider iconProvider;
    public final PackageManager packageManager;

    public PermissionInfoLoader(ComponentProvider iconProvider, PackageManager packageManager) {
        this.iconProvider = iconProvider;
        this.packageManager = packageManager;
    }

    /**
     * The label and icon of the named permission group; "???" and no icon when it is unknown.
     */
    public PermissionGroupLabel groupLabel(String group) {
        return (PermissionGroupLabel) TaskContinuation.run(null, new TaskContinuation(this, group, null, 14));
    }

    /**
     * The icon rendered as the launcher shows icons.
     */
    public Drawable render(IconSource icon) {
        return (Drawable) TaskContinuation.run(null, new TaskContinuation(this, icon, null, 13));
    }
}
