package app.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.TypedValue;

public final class AttrResolver {
    private AttrResolver() {
    }

    /**
     * The value of the theme attribute attr, with references followed (a colour for a colour
     * attribute), read into value or, when it is null, into a new TypedValue. The last argument is
     * the callers' mask of defaulted arguments.
     */
    public static int resolveAttr(Context context, int attr, TypedValue value, int defaults) {
        TypedValue out = value == null ? new TypedValue() : value;
        context.getTheme().resolveAttribute(attr, out, true);
        return out.data;
    }

    /**
     * The installed package's info, or null when it is not installed.
     */
    public static PackageInfo getPackageInfo(PackageManager manager, String packageName) {
        return PackageUtils.INSTANCE.packageInfoOrNull(manager, packageName);
    }

    public static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
