package app.support;

import android.content.Context;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

/**
 * Makes launcher icons: a drawable drawn at the platform's app-icon size, cut to a circle when icons
 * are shaped, and badged for its user when one is given (a work profile's badge).
 */
public final class IconFactoryImpl extends IconFactory {
    public final Context context;

    public IconFactoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public int iconSize() {
        return this.context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
    }

    /**
     * The drawable as an icon of the factory (toAdaptiveIcon), in a circle when icons are shaped.
     */
    public Drawable createIcon(Drawable drawable, UserHandle user, boolean shapeIcons) {
        Path circle = null;
        if (shapeIcons) {
            circle = new Path();
            circle.addCircle(50f, 50f, 50f, Path.Direction.CW);
        }
        Rect bounds = drawable.copyBounds();
        Drawable icon = toAdaptiveIcon(new LayeredIconSpec(drawable, null, false, circle));
        drawable.setBounds(bounds);
        return user == null ? icon : this.context.getPackageManager().getUserBadgedIcon(icon, user);
    }
}
