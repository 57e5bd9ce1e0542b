/*
 * Adds the Sesame bridge to ShortcutSource: isAvailable reports whether SesameFrontend is
 * connected, and toShortcutItem turns a Sesame shortcut into a ShortcutItem that carries only its
 * component.
 */
package app.support;

import android.content.ComponentName;

import ninja.sesame.lib.bridge.v1.SesameFrontend;
import ninja.sesame.lib.bridge.v1.SesameShortcut;

/**
 * The shortcuts that the Sesame search app offers, through its bridge.
 */
public final class ShortcutSourceImpl extends ShortcutSource {
    public ShortcutSourceImpl(AppDatabase appDatabase, ShortcutSourceHelper helper, ShortcutSourceHost host) {
        super(appDatabase, helper, host);
    }

    public boolean isAvailable() {
        return SesameFrontend.isConnected();
    }

    public ShortcutItem toShortcutItem(SesameShortcut shortcut) {
        // unflattenFromString gives null for a name without a slash, so the ItemInfo then has no
        // component.
        return new ShortcutItem(new ItemInfo(ComponentName.unflattenFromString(shortcut.componentName), 0, 0));
    }
}
