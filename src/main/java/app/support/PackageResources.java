package app.support;

import android.content.res.Resources;

/**
 * The resources of an icon pack's or theme's package.
 */
public final class PackageResources {
    public final Resources resources;
    public final String packageName;

    public PackageResources(Resources resources, String packageName) {
        this.resources = resources;
        this.packageName = packageName;
    }
}
