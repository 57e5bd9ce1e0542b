package app.support;

import android.content.pm.PackageManager;

/**
 * The icon provider and package manager that TaskContinuation's permission-group cases (13 and
 * 14) read; nothing in the app starts those cases.
 */
public final class PermissionInfoLoader {
    public final ComponentProvider iconProvider;
    public final PackageManager packageManager;

    public PermissionInfoLoader(ComponentProvider iconProvider, PackageManager packageManager) {
        this.iconProvider = iconProvider;
        this.packageManager = packageManager;
    }
}
