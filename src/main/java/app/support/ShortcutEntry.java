package app.support;

import android.content.ComponentName;

import ninja.sesame.lib.bridge.v1.SesameShortcut;

/** A shortcut that the Sesame app offers, listed under the app it opens. */
public final class ShortcutEntry extends ComponentEntry {
    public final SesameShortcut shortcut;

    public ShortcutEntry(SesameShortcut shortcut) {
        super(ComponentName.unflattenFromString(shortcut.componentName).getClassName(), shortcut.componentName);
        this.shortcut = shortcut;
        this.groupKey = new GroupKey(ComponentName.unflattenFromString(shortcut.componentName).getPackageName(), 0);
    }
}
