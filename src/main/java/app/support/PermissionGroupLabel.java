package app.support;

import android.graphics.drawable.Drawable;

/**
 * What a permission group shows: its icon (null when the group is unknown) and its label.
 */
public final class PermissionGroupLabel {
    public final Drawable icon;
    public final CharSequence label;

    public PermissionGroupLabel(Drawable icon, CharSequence label) {
        this.icon = icon;
        this.label = label;
    }
}
