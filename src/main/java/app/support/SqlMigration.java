package app.support;

import android.graphics.drawable.Drawable;
import android.os.UserHandle;

public final class SqlMigration {
    private SqlMigration() {
    }

    /**
     * Renders an icon (an IconSource or a Drawable) with the factory, as IconFactoryImpl.createIcon
     * does; defaults is the callers' mask of defaulted arguments.
     */
    public static Object renderIcon(IconFactory factory, Object icon, UserHandle user, boolean shapeIcons, int defaults) {
        Drawable drawable = icon instanceof IconSource ? ((IconSource) icon).drawable : (Drawable) icon;
        return ((IconFactoryImpl) factory).createIcon(drawable, user, shapeIcons);
    }
}
