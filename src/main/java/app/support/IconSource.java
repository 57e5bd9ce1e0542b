package app.support;

import android.graphics.drawable.Drawable;

/**
 * An icon to render as the launcher shows icons.
 */
public final class IconSource {
    public final Drawable drawable;

    public IconSource(Drawable drawable) {
        this.drawable = drawable;
    }
}
