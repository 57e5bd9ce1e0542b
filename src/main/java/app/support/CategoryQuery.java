package app.support;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

/**
 * A look-up of an app's category title: the resolver, the app's info (its category) and its package.
 */
public final class CategoryQuery {
    public final CategoryResolver resolver;
    public final ApplicationInfo info;
    public final PackageInfo app;

    public CategoryQuery(CategoryResolver resolver, ApplicationInfo info, PackageInfo app) {
        this.resolver = resolver;
        this.info = info;
        this.app = app;
    }
}
