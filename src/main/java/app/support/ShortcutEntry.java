package app.support;

import ninja.sesame.lib.bridge.v1.SesameShortcut;

/** A shortcut that the Sesame app offers, listed under the app it opens. */
public final class ShortcutEntry extends ComponentEntry {
    public final SesameShortcut shortcut;

    public ShortcutEntry(SesameShortcut shortcut) {
        super(shortcut.componentName.getClassName(), shortcut.componentName.flattenToString());
        this.shortcut = shortcut;
        this.groupKey = new GroupKey(shortcut.componentName.getPackageName(), 0);
    }
}
