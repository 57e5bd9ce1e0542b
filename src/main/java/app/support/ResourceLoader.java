package app.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;

public final class ResourceLoader {
    private ResourceLoader() {
    }

    /**
     * The colours of a package's theme: the application theme that the package manager gives for it,
     * applied to the package's resources; null when the package or its colour can't be had.
     */
    public static Object load(Context context, PackageResources packageResources) {
        try {
            int themeRes = context.getPackageManager().getApplicationInfo(packageResources.packageName, 0).theme;
            Resources.Theme theme = packageResources.resources.newTheme();
            theme.applyStyle(themeRes, true);
            TypedArray attributes = theme.obtainStyledAttributes(new int[] {android.R.attr.colorForeground});
            Object colors = attributes.hasValue(0) ? new ThemeColors(attributes.getColor(0, 0)) : null;
            attributes.recycle();
            return colors;
        } catch (PackageManager.NameNotFoundException e) {
            ErrorReporter.report(e);
            return null;
        }
    }
}
