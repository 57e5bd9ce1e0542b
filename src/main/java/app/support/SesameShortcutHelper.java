package app.support;

import ninja.sesame.lib.bridge.v1.SesameFrontend;
import ninja.sesame.lib.bridge.v1.SesameShortcut;

/** The shortcuts that the Sesame search app offers for the apps of the list, through its bridge. */
public final class SesameShortcutHelper extends ShortcutSourceHelper {
    /** The apps of the list (a ShortcutItemCache). */
    public final Object iconCache;

    public SesameShortcutHelper(ShortcutItemCache iconCache) {
        this.iconCache = iconCache;
    }

    /** Whether the Sesame app answers. */
    public boolean getItemMap() {
        return SesameFrontend.isConnected();
    }

    /** Whether its recent shortcuts are offered: whenever it answers. */
    public boolean putSlot() {
        return getItemMap();
    }

    /** The entry of the shortcut, or null when it names no component. */
    public ShortcutEntry toShortcutEntry(SesameShortcut shortcut) {
        return shortcut.componentName == null ? null : new ShortcutEntry(shortcut);
    }
}
