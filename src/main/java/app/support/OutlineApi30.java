package app.support;

import android.graphics.Outline;
import android.graphics.Path;

/**
 * Sets an outline to any path (API 30); callers check the API level first.
 */
public final class OutlineApi30 {
    private OutlineApi30() {
    }

    public static void set(Outline outline, Path path) {
        outline.setPath(path);
    }
}
