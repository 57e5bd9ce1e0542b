package app.support;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * A context wrapped in a theme overlay, which remembers the overlay it was made with.
 */
public class OverlayThemeWrapper extends ContextThemeWrapper {
    public OverlayThemeWrapper(Context base, int themeResId) {
        super(base, themeResId);
    }

    public int getOverlayResId() {
        return getThemeResId();
    }
}
