package app.support;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * An icon pack: the resources of its package.
 */
public final class ResourceHolder {
    public final Resources resources;
    public final String packageName;

    public ResourceHolder(Resources resources, String packageName) {
        this.resources = resources;
        this.packageName = packageName;
    }

    /**
     * The pack's drawable of that name, or null when it has none.
     */
    public Drawable drawable(String name) {
        return (Drawable) TaskContinuation.run(null, new TaskContinuation(this, name, null, 1));
    }
}
