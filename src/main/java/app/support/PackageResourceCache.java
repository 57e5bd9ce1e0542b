/*
 * Caches up to three resource bundles keyed by a string and builds each missing one on demand.
 * Keys that ResourceKeys treats as local are parsed into ThemedAssets, using colours and a style
 * mode from the host's settings. Any other key is taken as a package name, and that package's
 * resources are loaded in a context whose night mode follows the host's dark flag.
 */
package app.support;

import android.content.Context;
import android.content.res.Configuration;
import android.util.LruCache;

import kotlinx.serialization.SerializationException;

public final class PackageResourceCache extends LruCache {
    public final ResourceHost host;

    public PackageResourceCache(ResourceHost host) {
        // Every entry has size 1, so a limit of 3 means that adding a fourth key evicts the least
        // recently used one.
        super(3);
        this.host = host;
    }

    @Override
    public final int sizeOf(Object key, Object value) {
        return 1;
    }

    @Override
    public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
    }

    /**
     * Returns null for a null key, a parse failure or a package that cannot be opened. LruCache
     * stores nothing for a null result, so that key is built again on the next get.
     */
    @Override
    public final Object create(Object id) {
        String str = (String) id;
        ResourceHost host = this.host;
        ThemeSettings settings = host.settings;
        Context context = host.context;
        PackageResources packageResources;
        if (str == null) {
            return null;
        }
        ThemedAssets.Companion.getClass();
        if (ResourceKeys.isLocal(str)) {
            try {
                ThemeColors createColors = ThemeUtils.createColors(settings);
                // The settings must be a ThemeSettingsImpl; any other implementation throws
                // ClassCastException here.
                int mode = ((dralalio.launcher.theming.ThemeSettingsImpl) settings).getStyle().mode;
                ThemeSelection.Companion.getClass();
                return new ThemedAssets(ThemeSelectionParser.parse(str), str, createColors, mode, PathUtils.createPath());
            } catch (SerializationException unused) {
                return null;
            }
        } else {
            boolean isDark = ((dralalio.launcher.theming.ThemeSettingsImpl) settings).nightModeFlag.get();
            Context themedContext;
            try {
                Context packageContext;
                if (ResourceKeys.isLocal(str)) {
                    packageContext = context;
                } else {
                    packageContext = context.createPackageContext(str, 0);
                }
                // The configuration is copied before its uiMode is changed, so the package's own
                // Resources keep their original configuration.
                Configuration configuration = new Configuration(packageContext.getResources().getConfiguration());
                // Force the night-mode bits to follow the launcher's dark setting
                configuration.uiMode = (configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | (isDark ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
                themedContext = packageContext.createConfigurationContext(configuration);
            } catch (Exception e) {
                ErrorReporter.report(e);
                themedContext = null;
            }
            if (themedContext == null) {
                packageResources = null;
            } else {
                packageResources = new PackageResources(themedContext.getResources(), str);
            }
            if (packageResources == null) {
                return null;
            }
            return ResourceLoader.load(context, packageResources);
        }
    }
}
