package app.support;

import android.view.View;

/**
 * A view that a background job shows again.
 */
public final class IconHolder {
    public final View view;

    public IconHolder(View view) {
        this.view = view;
    }
}
