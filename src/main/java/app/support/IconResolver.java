package app.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.InputStream;

/**
 * Finds the drawable of an icon: the image at its address, else the icon of its app, else the
 * platform's default app icon.
 */
public final class IconResolver {
    public final Context context;

    public IconResolver(Context context) {
        this.context = context;
    }

    public Drawable resolve(Uri iconUri, String label, String packageName) {
        if (iconUri != null) {
            try (InputStream stream = this.context.getContentResolver().openInputStream(iconUri)) {
                Drawable drawable = Drawable.createFromStream(stream, label);
                if (drawable != null) {
                    return drawable;
                }
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
        PackageManager packageManager = this.context.getPackageManager();
        if (packageName != null) {
            try {
                return packageManager.getApplicationIcon(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                // the default icon below
            }
        }
        return packageManager.getDefaultActivityIcon();
    }
}
