package app.support;

import android.content.Context;
import android.preference.PreferenceManager;

import dralalio.launcher.theming.ThemeSettingsImpl;

/**
 * The home screen's icon pack or theme: the one that KEY_ICON_PACK names, by its package or a
 * local key, loaded through the package resource cache.
 */
public final class ThemeController extends ResourceHost {
    public static final String KEY_ICON_PACK = "dralalio.launcher.key.ICON_PACK";
    public final PackageResourceCache cache = new PackageResourceCache(this);

    public ThemeController(Context context) {
        super(context, new ThemeSettingsImpl(context));
    }

    /** The colours of the icon pack or theme in use; null while none is set or it can't be loaded. */
    public ThemeColors colors() {
        String key = PreferenceManager.getDefaultSharedPreferences(this.context).getString(KEY_ICON_PACK, null);
        Object entry = key == null ? null : this.cache.get(key);
        return entry instanceof ThemedAssets ? ((ThemedAssets) entry).colors : (ThemeColors) entry;
    }
}
