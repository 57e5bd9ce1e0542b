package app.support;

import ninja.sesame.lib.bridge.v1.SesameFrontend;
import ninja.sesame.lib.bridge.v1.SesameShortcut;

/**
 * The shortcuts that the Sesame search app offers, through its bridge.
 */
public final class ShortcutSourceImpl extends ShortcutSource {
    public boolean isAvailable() {
        return SesameFrontend.isConnected();
    }

    public ShortcutItem toShortcutItem(SesameShortcut shortcut) {
        return new ShortcutItem(new ItemInfo(shortcut.componentName, 0, 0));
    }
}
