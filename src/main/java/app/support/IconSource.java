package app.support;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * An icon to render as the launcher shows icons; where icons come from: the requests for them.
 */
public final class IconSource {
    public final Drawable drawable;
    public final List<Object> requests = new ArrayList<>();

    public IconSource(Drawable drawable) {
        this.drawable = drawable;
    }

    public IconSource() {
        this(null);
    }
}
