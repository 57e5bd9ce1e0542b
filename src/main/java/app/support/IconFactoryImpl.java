package app.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

    public Drawable createIcon(Drawable drawable, UserHandle user, boolean shapeIcons) {
        int size = this.context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (shapeIcons) {
            Path circle = new Path();
            circle.addCircle(size / 2f, size / 2f, size / 2f, Path.Direction.CW);
            canvas.clipPath(circle);
        }
        Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, size, size);
        drawable.draw(canvas);
        drawable.setBounds(bounds);
        Drawable icon = new BitmapHolder(bitmap);
        return user == null ? icon : this.context.getPackageManager().getUserBadgedIcon(icon, user);
    }
}
