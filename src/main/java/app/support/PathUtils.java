package app.support;

import android.graphics.Path;

public final class PathUtils {
    private PathUtils() {
    }

    /** A new, empty path. */
    public static Path createPath() {
        return new Path();
    }
}
