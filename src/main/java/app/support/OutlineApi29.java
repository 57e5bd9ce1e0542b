package app.support;

import android.graphics.Outline;
import android.graphics.Path;

/**
 * Sets an outline to a path the way API 29 and below allow: the path must be convex.
 */
public final class OutlineApi29 {
    private OutlineApi29() {
    }

    public static void set(Outline outline, Path path) {
        outline.setConvexPath(path);
    }
}
